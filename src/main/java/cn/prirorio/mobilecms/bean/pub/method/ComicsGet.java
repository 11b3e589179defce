/*
 * Describes comics.get, the broadest listing request in this document. Besides fields and paging,
 * it carries category filters (form, sex, taste, theme, type and the numeric comic_cat_id), plus
 * price, completion, magazine, special, exclusivity and media flags, keyword search, explicit ID
 * lists and cover size. The annotation marks it cacheable, with host "fh" and response
 * ComicsGetResponse. Only fields is required; every other parameter is optional with an empty
 * default. getFields is the only accessor with logic: it turns a null into "" and stores it, so
 * fields stays non-null after that read until setFields(null) is called.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;

/**
 * 漫画列表
 */
@ApiMethodField(
        method = "comics.get",
        name = "获得漫画列表",
        intro = "通过条件，获得漫画列表",
        response = ComicsGetResponse.class,
        cacheNeed = true,
        host = "fh"
)
public class ComicsGet extends MethodBase implements Method {

    /**
     * Required, with default "id,title". See getFields for how a missing value is turned into an
     * empty string.
     */
    @ApiField(
            name = "fields",
            type = String.class,
            intro = "可以被显示的字段",
            isMust = true ,
            defaultVal = "id,title",
            demo = "id,title"
    )
    String fields;

    /**
     * 多个comic:5035,5036 以逗号分割
     */
    @ApiField(
            name = "comic_ids",
            type = String.class,
            intro = "多个漫画id,用逗号分割",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String comic_ids;


    /**
     * 创作形式
     */
    @ApiField(
            name = "cat_form",
            type = String.class,
            intro = "创作形式,参照comic.cats.get 比如,0多格,1四格,2绘本,3插画. 支持多选",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String cat_form;

    /**
     * 性别喜好
     */
    @ApiField(
            name = "cat_sex",
            type = String.class,
            intro = "性别喜好,参照comic.cats.get,比如:0男生,1女生喜欢  支持多选",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String cat_sex;

    /**
     * 口味
     */
    @ApiField(
            name = "cat_taste",
            type = String.class,
            intro = "口味,参照comic.cats.get,比如:0萌系,.. 支持多选",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String cat_taste;

    /**
     * 题材分类
     */
    @ApiField(
            name = "cat_theme",
            type = String.class,
            intro = "题材分类,参照comic.cats.get,比如:0爱情,.. fh2.0支持.取代原有comic_cat_id 支持多选,逗号分割",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String cat_theme;

    /**
     * 内容分类
     */
    @ApiField(
            name = "cat_type",
            type = String.class,
            intro = "内容分类,参照comic.cats.get,比如::0 剧情,1 搞笑,2美图",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String cat_type;


    /**
     * 类别编号id
     */
    @ApiField(
            name = "comic_cat_id",
            type = Integer.class,
            intro = "类别编号id, 锋绘v=2.0会采用cat_theme 取代这个标记",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer comic_cat_id;
    /**
     * 1 免费 0 付费
     *
     */
    @ApiField(
            name = "is_free",
            type = Integer.class,
            intro = "是否免费 1:免费 0:付费",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer is_free;

    /**
     * 排序
     */
    @ApiField(
            name = "order_by",
            type = String.class,
            intro = "排序,默认不填写id:desc,编辑推荐：editer:desc, 章节更新排序：chapter_time:desc, 评论数: comment_count:desc, 收藏数:favorite_count:desc, 人气:popular_value:desc, 点击:hit_count:desc, 剧情:hit_juqing_count:desc",
            isMust = false ,
            defaultVal = "",
            demo = "默认不填写id:desc,编辑推荐：editer:desc, 章节更新排序：chapter_time:desc, 评论数: comment_count:desc, 收藏数:favorite_count:desc, 人气:popular_value:desc, 点击:hit_count"
    )
    String order_by;

    /**
     * Optional with an empty default, unlike ComicUnpaidChaptersGet, where page_size defaults to
     * "20". The getter returns null when it is unset.
     */
    @ApiField(
            name = "page_size",
            type = Integer.class,
            intro = "每页多少条",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer page_size;

    /**
     * Has no default either, unlike the "1" given for page_no in ComicUnpaidChaptersGet.
     */
    @ApiField(
            name = "page_no",
            type = Integer.class,
            intro = "当前第几页",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer page_no;

    /**
     * 是否完结
     */
    @ApiField(
            name = "is_over",
            type = Integer.class,
            intro = "是否已完结,1已完结,0未完结",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer is_over;

    /**
     *是否是杂志
     */
    @ApiField(
            name = "is_mag",
            type = Integer.class,
            intro = "是否是杂志,1输出杂志,0输出漫画",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer is_mag;

    /**
     *杂志年号,可以获得该年所有杂志列表
     */
    @ApiField(
            name = "mag_year",
            type = Integer.class,
            intro = "杂志年号,输入年号id,可以获得该年所有杂志列表",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer mag_year;


    /**
     * 促销类型
     */
    @ApiField(
            name = "price_type",
            type = Integer.class,
            intro = "促销类型,0无任何促销,1限时免费,2冰点降价",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer price_type;




    /**
     * 关键字
     */
    @ApiField(
            name = "keyword",
            type = Integer.class,
            intro = "关键字",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String keyword;


    /**
     * 图宽
     */
    @ApiField(
            name = "cover_w",
            type = Integer.class,
            intro = "封面宽度",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_w;

    /**
     * 图高
     */
    @ApiField(
            name = "cover_h",
            type = Integer.class,
            intro = "封面高度",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_h;

    /**
     * 图是否裁减
     */
    @ApiField(
            name = "cover_c",
            type = Integer.class,
            intro = "封面是否裁减",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer cover_c;
    /**
     *专题编号
     */
    @ApiField(
            name = "special_id",
            type = Integer.class,
            intro = "专题编号",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer special_id;
    /**
     *通过appstore信息获得漫画列表 多个,用逗号分割
     */
    @ApiField(
            name = "iapids",
            type = String.class,
            intro = "通过appstore信息获得漫画列表 多个,用逗号分割",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    String iapids;

    /**
     *是否独家
     */
    @ApiField(
            name = "exclusive",
            type = Integer.class,
            intro = "是否独家 1:独家 0:非独家",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer exclusive;

    /**
     *是否属于多媒体漫画
     */
    @ApiField(
            name = "is_media",
            type = Integer.class,
            intro = "是否属于多媒体漫画 1:是 0:否",
            isMust = false ,
            defaultVal = "",
            demo = ""
    )
    Integer is_media;

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    /**
     * The raw String is kept as given. A value such as "5035,5036" is stored and returned exactly,
     * with no splitting or ID checks here.
     */
    public String getComic_ids() {
        return comic_ids;
    }

    public void setComic_ids(String comic_ids) {
        this.comic_ids = comic_ids;
    }

    /**
     * Replaces a null with "" and writes it back to the field, so this getter changes state when
     * read. If "id,title" was set, it comes back unchanged; if nothing was set, it yields ""
     * instead of null. The other request beans in this document return null in that case.
     */
    public String getFields() {

        if(fields == null){
            fields = "";
        }
        return fields;
    }

    /**
     * cover_w, cover_h and cover_c go together as the cover width, height and crop flag. Each is
     * optional and stays null unless set.
     */
    public Integer getCover_w() {
        return cover_w;
    }

    public void setCover_w(Integer cover_w) {
        this.cover_w = cover_w;
    }

    public Integer getCover_h() {
        return cover_h;
    }

    public void setCover_h(Integer cover_h) {
        this.cover_h = cover_h;
    }

    public Integer getCover_c() {
        return cover_c;
    }

    public void setCover_c(Integer cover_c) {
        this.cover_c = cover_c;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    /**
     * Free text of the form column:direction, for example "popular_value:desc". When it is left
     * empty, the intro names id:desc as the ordering. The accessors pass the string through
     * unchanged.
     */
    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * Uses 1 for free and 0 for paid, per its intro. Null means no value was given.
     */
    public Integer getIs_free() {
        return is_free;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    /**
     * Codes per its intro: 0 for no promotion, 1 for limited-time free, 2 for a price cut.
     */
    public Integer getPrice_type() {
        return price_type;
    }

    public void setPrice_type(Integer price_type) {
        this.price_type = price_type;
    }

    /**
     * Holds a single numeric category. cat_theme, named in the intro as its replacement, instead
     * takes several values as one String.
     */
    public Integer getComic_cat_id() {
        return comic_cat_id;
    }

    public void setComic_cat_id(Integer comic_cat_id) {
        this.comic_cat_id = comic_cat_id;
    }

    /**
     * All five cat_* parameters are Strings, so one parameter can carry several codes from
     * comic.cats.get. For example, cat_sex "0,1" asks for both audiences.
     */
    public String getCat_form() {
        return cat_form;
    }

    public void setCat_form(String cat_form) {
        this.cat_form = cat_form;
    }

    public String getCat_sex() {
        return cat_sex;
    }

    public void setCat_sex(String cat_sex) {
        this.cat_sex = cat_sex;
    }

    public String getCat_taste() {
        return cat_taste;
    }

    public void setCat_taste(String cat_taste) {
        this.cat_taste = cat_taste;
    }

    public String getCat_theme() {
        return cat_theme;
    }

    public void setCat_theme(String cat_theme) {
        this.cat_theme = cat_theme;
    }

    public String getCat_type() {
        return cat_type;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    /**
     * Uses 1 for finished and 0 for ongoing.
     */
    public Integer getIs_over() {
        return is_over;
    }

    public void setIs_over(Integer is_over) {
        this.is_over = is_over;
    }

    /**
     * Chooses magazines with 1 or comics with 0. mag_year, read through getMag_year below, then
     * picks the magazines of one year.
     */
    public Integer getIs_mag() {
        return is_mag;
    }

    public void setIs_mag(Integer is_mag) {
        this.is_mag = is_mag;
    }

    /**
     * Selects a special topic by its number and stays null when unset.
     */
    public Integer getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(Integer special_id) {
        this.special_id = special_id;
    }

    public Integer getMag_year() {
        return mag_year;
    }

    public void setMag_year(Integer mag_year) {
        this.mag_year = mag_year;
    }

    /**
     * Uses the same format as comic_ids: several IDs in one String, passed through without
     * splitting.
     */
    public String getIapids() {
        return iapids;
    }

    public void setIapids(String iapids) {
        this.iapids = iapids;
    }

    /**
     * exclusive and is_media are both 1/0 flags: 1 marks exclusive or multimedia comics, 0 the
     * rest.
     */
    public Integer getExclusive() {
        return exclusive;
    }

    public void setExclusive(Integer exclusive) {
        this.exclusive = exclusive;
    }

    public Integer getIs_media() {
        return is_media;
    }

    public void setIs_media(Integer is_media) {
        this.is_media = is_media;
    }
}
