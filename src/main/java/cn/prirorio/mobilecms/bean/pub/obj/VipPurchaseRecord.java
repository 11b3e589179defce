/*
 * Converts one persistence-side VipPurchaseRecord into the public purchase record. The ids, page
 * count, iapid and titles are copied, the purchase time is turned from seconds into a Date, and
 * FieldFilterUtil.filter then applies the requested field list. Vip.addObjectData creates one of
 * these for each entry in a recharge record's purchase list and passes on its own fields string.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

@ApiClassField(host = "fh",name="vip消费记录",intro = "消费记录")
public class VipPurchaseRecord implements Bean,Serializable {
    @ApiField(name = "comic_id",demo = "123",intro = "漫画编号")
    Integer comicId;
    @ApiField(name = "chapter_id",demo = "123",intro = "章节编号")
    Integer chapterId;
    @ApiField(name = "page_count",demo = "1",intro = "章节包含的页数")
    Integer pageCount;
    @ApiField(name = "purchase_time",demo = "2012-12-20",intro = "消费时间")
    Date purchaseTime;
    @ApiField(name = "iapid",demo = "xx",intro = "苹果标记")
    String iapid;
    @ApiField(name = "chapter_title",demo = "第一话",intro = "章节标题")
    String chapterTitle;
    @ApiField(name = "comic_title",demo = "xx",intro = "漫画标题")
    String comicTitle;
    @Override
    public <T> void addObjectData(T obj, String fields) {
        // The == comparison accepts only that exact class; other types are ignored with no log
        // line and leave all fields null, and a null obj throws NullPointerException.
        if(obj.getClass()== cn.prirorio.mobilecms.bean.VipPurchaseRecord.class){
            cn.prirorio.mobilecms.bean.VipPurchaseRecord record =   (cn.prirorio.mobilecms.bean.VipPurchaseRecord) obj;
            this.comicId = record.getComicId();
            this.chapterId = record.getChapterId();
            this.pageCount = record.getPageCount();
            this.iapid = record.getIapid();
            this.chapterTitle = record.getChapterTitle();
            this.comicTitle = record.getComicTitle();
            // Converts seconds to milliseconds. Multiplying by the long literal 1000l keeps the
            // product in long, so 1356000000 becomes 1356000000000 ms rather than overflowing an
            // int, and a purchase time of 0 yields the epoch.
            this.purchaseTime = new Date(record.getPurchaseTime()*1000l);
            FieldFilterUtil.filter(this,fields);
        }
    }

    public Integer getComicId() {
        return comicId;
    }

    public void setComicId(Integer comicId) {
        this.comicId = comicId;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Date getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(Date purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getIapid() {
        return iapid;
    }

    public void setIapid(String iapid) {
        this.iapid = iapid;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getComicTitle() {
        return comicTitle;
    }

    public void setComicTitle(String comicTitle) {
        this.comicTitle = comicTitle;
    }
}
