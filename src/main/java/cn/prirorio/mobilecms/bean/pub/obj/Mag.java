/*
 * Builds the API view of a magazine issue or comic from one of three entity types, or marks an
 * existing view as bought from a purchase record. Each entity branch copies and renames fields
 * (title from name, desc from intro, isFree as the negation of chargeable), then runs the field
 * filter last with the caller's field list. The Article branch also converts the nested chapter
 * list through MagChapter.parseMagChapter, which in turn builds MagDetail lists. The comic
 * branches leave chapters, iapid and the recommendation flag unset, and the purchase-record branch
 * touches only isBuy.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(
        intro = "杂志期刊",
        name = "杂志",
        thumbs = "mag:cover"
      , host = "all"
      ,imgPath = "article"
)
public class Mag implements Bean,Serializable {
    @ApiField(name = "id", intro = "漫画ID", demo = "123")
    private Integer id;

    @ApiField(name = "title", intro = "漫画标题", demo = "奥运股事")
    String title;

    @ApiField(name = "desc", intro = "简介", demo = "这是一个关于奥运的故事")
    String desc;

    @ApiField(name = "pub_time", intro = "发布时间", demo = "2012-12-20 00:00:00")
    Date pubTime;

    @ApiField(name = "is_free", intro = "是否免费", demo = "true")
    Boolean isFree;

    @ApiField(name = "cover", intro = "封面图片", demo = "http://abc.action?name=afeawef.jpg")
    String cover;

    @ApiField(intro = "分数", name = "point", demo = "5.5")
    Integer point;

    @ApiField(name = "update_time", intro = "最后更新时间", demo = "2012-12-20 00:00:00")
    Date updateTime;

    @ApiField(name = "point_number", intro = "评分人数", demo = "12")
    Integer pointNumber;

    @ApiField(name = "vol", intro = "期号", demo = "12")
    Integer vol;

    @ApiField(name = "vol_year", intro = "当年的期号", demo = "12")
    Integer volYear;

    @ApiField(name = "comment_count", intro = "评论数量", demo = "12")
    Integer commentCount;

    @ApiField(name = "price", intro = "价格", demo = "12")
    Float price;

    /**
     * Holds MagChapter objects built by MagChapter.parseMagChapter in the Article branch. It stays
     * null for the comic sources.
     */
    @ApiField(intro = "章节信息",
            name = "mag_chapters", type = ComicChapter[].class)
    List<MagChapter> magChapters;

    @ApiField(name = "iapid", intro = "app商店支付码", demo = "cn.prirorio.comic.123")
    String iapid;

    /**
     * Set only by the comic branches and the purchase-record branch. The Article branch never
     * assigns it.
     */
    @ApiField(name = "is_buy", intro = "是否已购买,需要登录后才能显示", demo = "false")
    Boolean isBuy;

    @ApiField(name = "is_recommend", intro = "编辑推荐", demo = "true")
    Boolean isRecommend;




    @Override
    public <T> void addObjectData(T obj, String fields) {
        // The class comparisons are exact, so a subclass or proxy of any accepted type falls
        // through to the log-only branch. A null obj throws NullPointerException at getClass.
        if (obj.getClass() == Article.class) {
            this.setId(((Article) obj).getId());
            this.setTitle(((Article) obj).getTitle());
            this.setDesc(((Article) obj).getDesc());
            this.setPubTime(((Article) obj).getPubTime());
            this.setIsFree(((Article) obj).getIsfree());
            this.setCover(((Article) obj).getThumb());
            // A null point becomes 0. Otherwise intValue() keeps only the integer part, so a
            // stored 5.5 would be published as 5.
            this.setPoint(((Article) obj).getPoint()==null?0:((Article) obj).getPoint().intValue());
            // updateTime is filled from the same publication time, so both fields are equal for
            // Article sources.
            this.setUpdateTime(((Article) obj).getPubTime());
            this.setPointNumber(((Article) obj).getPointNumber());
            // vol comes from the article's number, and volYear from its own per-year value.
            this.setVol(((Article) obj).getNumber());
            this.setVolYear(((Article) obj).getVolYear());
            this.setCommentCount(((Article) obj).getCommentCount());
            this.setPrice(((Article) obj).getPrice());
            this.setIapid(((Article) obj).getIapid());
            this.setIsRecommend(((Article) obj).getRecommend());
            // parseMagChapter returns an empty list for a null chapter list, so magChapters is
            // never null after this branch.
            this.setMagChapters(MagChapter.parseMagChapter(((Article) obj).getListChapter()));
            // Runs after magChapters is assigned, so the filter also sees the chapter list.
            FieldFilterUtil.filter(this, fields);
        } else if(obj.getClass() == VComicComics.class){
            VComicComics vcomic = (VComicComics) obj;
            this.setId(vcomic.getId());
            this.setTitle(vcomic.getName());
            this.setDesc(vcomic.getIntro());
            this.setPubTime(vcomic.getCreatetime());
            // isFree is the inverse of chargeable, so a chargeable comic is reported as not free.
            this.setIsFree(!vcomic.getChargeable());
            this.setCover(vcomic.getCover());
            // Comic sources carry no rating here, so point and pointNumber are published as 0
            // rather than left null.
            this.setPoint(0);
            this.setUpdateTime(vcomic.getUpdatetime());
            this.setPointNumber(0);
            this.setCommentCount(vcomic.getCommentCount());
            this.setPrice(vcomic.getPrice());
            this.setIsBuy(vcomic.getIsBuy());
            // Issue numbers are set only when an issue is attached; otherwise vol and volYear keep
            // their previous values, which are null on a fresh object. totalIssueNumber becomes
            // vol and issueNumber becomes volYear.
            if(vcomic.getIssue()!=null) {
                this.setVol(vcomic.getIssue().getTotalIssueNumber());
                this.setVolYear(vcomic.getIssue().getIssueNumber());
            }
            FieldFilterUtil.filter(this, fields);
        }else if(obj.getClass() == VComicComicsFh.class){
            VComicComicsFh vcomic = (VComicComicsFh) obj;
            this.setId(vcomic.getId());
            this.setTitle(vcomic.getName());
            this.setDesc(vcomic.getIntro());
            this.setPubTime(vcomic.getCreatetime());
            this.setIsFree(!vcomic.getChargeable());
            this.setCover(vcomic.getCover());
            this.setPoint(0);
            this.setUpdateTime(vcomic.getUpdatetime());
            this.setPointNumber(0);
            this.setCommentCount(vcomic.getCommentCount());
            this.setPrice(vcomic.getPrice());
            this.setIsBuy(vcomic.getIsBuy());
            FieldFilterUtil.filter(this, fields);
        }else if(obj.getClass() == VComicUserPurchaseRecordsFh.class){
            // Any record with a non-null id counts as bought, and a null id sets isBuy false. No
            // other field changes and the field filter is not run, so this branch can overlay
            // purchase state on a Mag already filled by another branch.
            VComicUserPurchaseRecordsFh rcord = (VComicUserPurchaseRecordsFh) obj;
            if(rcord.getId()!=null){
                this.setIsBuy(true);
            }else {
                this.setIsBuy(false);
            }
        }  else {
            // Logs and returns, leaving every field as it was.
            Logger.getLogger(this.getClass().getName()).info("只支持Article对象");
        }
    }


    public List<MagChapter> getMagChapters() {
        return magChapters;
    }

    public void setMagChapters(List<MagChapter> magChapters) {
        this.magChapters = magChapters;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Date getPubTime() {
        return pubTime;
    }

    public void setPubTime(Date pubTime) {
        this.pubTime = pubTime;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(Integer pointNumber) {
        this.pointNumber = pointNumber;
    }

    public Integer getVol() {
        return vol;
    }

    public void setVol(Integer vol) {
        this.vol = vol;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getIapid() {
        return iapid;
    }

    public void setIapid(String iapid) {
        this.iapid = iapid;
    }

    public Boolean getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(Boolean isBuy) {
        this.isBuy = isBuy;
    }

    public Boolean getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Integer getVolYear() {
        return volYear;
    }

    public void setVolYear(Integer volYear) {
        this.volYear = volYear;
    }
}
