/*
 * Represents one magazine chapter in API output, filled from a Chapter or a VComicChapter entity
 * and then passed through the field filter. parseMagChapter converts a whole Chapter list and
 * attaches each chapter's details as MagDetail lists built by MagDetail.parseMagDetail.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(
        intro = "杂志章节",
        name = "杂志章节",
        host = "all"
)
public class MagChapter implements Bean ,Serializable{
    @ApiField(name = "id", intro = "章节编号", demo = "123")
    private Integer id;

    @ApiField(name = "title", intro = "章节", demo = "第一章 xxx")
    String title;

    @ApiField(name = "author", intro = "作者", demo = "小纯洁")
    String author;

    @ApiField(name = "page_total", intro = "作者", demo = "小纯洁")
    Integer pageTotal;

    @ApiField(name = "vol", intro = "章节号", demo = "1")
    Integer vol;

    @ApiField(name = "mag_details", intro = "内容信息", type = MagDetail[].class
    )
    List<MagDetail> magDetails;

    /**
     * Written by setMagColumnId and by the VComicChapter branch. The Chapter branch never sets it,
     * so it stays null for those sources.
     */
    @ApiField(name = "mag_column_id", intro = "栏目编号", demo = "1")
    Integer mag_column_id;

    /** The client reads mag_column_id through this. */
    public void setMagColumnId(Integer magColumnId) {
        this.mag_column_id = magColumnId;
    }


    @Override
    public <T> void addObjectData(T obj, String fields) {
        // The class comparison is exact, and a null obj throws NullPointerException at getClass.
        // An unmatched type is only logged.
        if(obj.getClass()== Chapter.class) {
            this.setId(((Chapter) obj).getId());
            this.setTitle(((Chapter) obj).getTitle());
            this.setVol(((Chapter) obj).getVol());
            this.setPageTotal(((Chapter) obj).getCountPage());
            this.setAuthor(((Chapter) obj).getAuthor());
            FieldFilterUtil.filter(this,fields);
        }else if (obj.getClass() == VComicChapter.class){
            VComicChapter vobj = (VComicChapter) obj;
            this.setId(vobj.getId());
            this.setTitle(vobj.getName());
            // position is zero-based while vol is one-based, so position 0 gives vol 1 and
            // position 4 gives vol 5.
            this.setVol(vobj.getPosition()+1);
            this.setPageTotal(vobj.getPageCount());
            // Assigned directly to the field rather than through setMagColumnId; both write the
            // same value.
            this.mag_column_id = vobj.getVolumeId();
            FieldFilterUtil.filter(this,fields);
        } else{
            Logger.getLogger(this.getClass().getName()).info("只支持Article对象");
        }
    }

    /**
     * Always returns a new mutable list, which is empty when the input is null. It holds one
     * MagChapter per input Chapter, in input order.
     */
    public static List<MagChapter> parseMagChapter(List<Chapter> listchapter) {
        List<MagChapter> list = new ArrayList<MagChapter>();
        if (listchapter != null) {
            for (Chapter chapter : listchapter) {
                MagChapter ccpt = new MagChapter();
                // The fixed field list names exactly the five fields the Chapter branch copies.
                ccpt.addObjectData(chapter, "id,title,vol,page_total,author");

                // magDetails is set after addObjectData, so that call's field filter does not
                // apply to it. A chapter with no detail list keeps magDetails null.
                if (chapter.getListDetail() != null) {
                    List<MagDetail> listd = MagDetail.parseMagDetail(
                            chapter.getListDetail());
                    ccpt.setMagDetails(listd);
                }
                list.add(ccpt);
            }
            return list;
        } else {
            return list;
        }

    }

    public List<MagDetail> getMagDetails() {
        return magDetails;
    }

    public void setMagDetails(List<MagDetail> magDetails) {
        this.magDetails = magDetails;
    }

    public Integer getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(Integer pageTotal) {
        this.pageTotal = pageTotal;
    }

    public Integer getVol() {
        return vol;
    }

    public void setVol(Integer vol) {
        this.vol = vol;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
