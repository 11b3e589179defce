/*
 * Presents a whole-issue record to the API. addObjectData copies ten fields from
 * cn.prirorio.mobilecms.bean.D2Mag: issue numbers vol and volTotal, year, release time, cover and
 * the descriptive fields. It then passes the result to FieldFilterUtil.filter with the requested
 * fields. Both dates arrive as Date objects and are copied without conversion. The class
 * annotation points its thumbnail at cover under image path 2d.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

@ApiClassField(name = "二维码整本", intro = "二维码整本", host = "all", imgPath = "2d", thumbs = "d2mag:cover")
public class D2Mag implements Bean, Serializable {

    @ApiField(name = "id", intro = "ID", demo = "12")
    Integer id;

    @ApiField(name = "title", intro = "标题", demo = "12")
    String title;


    @ApiField(name = "intro", intro = "简介", demo = "12")
    String intro;

    /**
     * Per its annotation, this is the issue number within the year, kept apart from the overall
     * count in volTotal. Neither is checked against the other or against year.
     */
    @ApiField(name = "vol", intro = "当年刊号", demo = "12")
    Integer vol;

    @ApiField(name = "view_count", intro = "浏览次数", demo = "12")
    Integer viewCount;

    /**
     * releaseTime and createtime are both Date. The demo values show release as a date and
     * creation with a time of day, but the type does not enforce that split.
     */
    @ApiField(name = "release_time", intro = "发行时间", demo = "2012-12-12")
    Date releaseTime;

    @ApiField(name = "vol_total", intro = "总刊号", demo = "12")
    Integer volTotal;


    /**
     * A plain Integer copied from the source. It is not derived from releaseTime, so the two can
     * disagree if the source stores them that way.
     */
    @ApiField(name = "year", intro = "年份", demo = "2012")
    Integer year;

    @ApiField(name = "cover", intro = "封面", demo = "http://awef.jpg")
    String cover;

    @ApiField(name = "createtime", intro = "创建时间", demo = "2012-12-12 12:12:12")
    Date createtime;

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Date getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(Date releaseTime) {
        this.releaseTime = releaseTime;
    }

    public Integer getVol() {
        return vol;
    }

    public void setVol(Integer vol) {
        this.vol = vol;
    }

    public Integer getVolTotal() {
        return volTotal;
    }

    public void setVolTotal(Integer volTotal) {
        this.volTotal = volTotal;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

	/**
	 * Copies ten fields from an exact cn.prirorio.mobilecms.bean.D2Mag. Subclasses and other types
	 * are ignored without logging, leaving the fields null. A null obj throws on getClass().
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == cn.prirorio.mobilecms.bean.D2Mag.class) {
			cn.prirorio.mobilecms.bean.D2Mag objc = (cn.prirorio.mobilecms.bean.D2Mag) obj;
			this.id = objc.getId();
			this.createtime = objc.getCreatetime();
			this.intro = objc.getIntro();
			this.releaseTime = objc.getReleaseTime();
			this.title = objc.getTitle();
			this.viewCount = objc.getViewCount();
			this.vol = objc.getVol();
			this.volTotal = objc.getVolTotal();
			this.year = objc.getYear();
			this.cover = objc.getCover();
			// The filter call comes last so it sees all ten copied values. It sits inside the if,
			// so ignored inputs are never filtered.
			FieldFilterUtil.filter(this, fields);
		}

	}
}
