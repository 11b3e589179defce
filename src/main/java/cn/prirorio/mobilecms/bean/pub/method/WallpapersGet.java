/*
 * Describes the request parameters of the "wallpapers.get" API method as a bean. Each field
 * carries an @ApiField annotation giving its public parameter name, Java type, default, demo value
 * and whether it is required, and a getter/setter pair reads or writes it. The class-level
 * @ApiMethodField ties the method name to WallpapersGetResponse, with cacheNeed false and host
 * "all". Alongside the parameters, the class offers two static date helpers: one for the current
 * instant and one for a midnight a given number of days away.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WallpapersGetResponse;

import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("serial")
@ApiMethodField(
				cacheNeed=false, 
				host="all",
				intro = "获得壁纸列表",
				method = "wallpapers.get", 
				name = "获得壁纸列表",
				response = WallpapersGetResponse.class
		)
public class WallpapersGet extends MethodBase implements Method {
	//最新上传
	public static String TYPE_ORDER_BY_NEW ="id:desc";
	//下载次数
	public static String TYPE_ORDER_BY_DOWNLOAD ="download:desc";
	
	/**
	 * Classes this request under the article API type, taken from ApiType.getTypeArticle() on each
	 * call.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}
	
	
	/**
	 * Pad and phone image parameters come in width, height and crop triples. All six are optional
	 * with an empty default, and each field keeps its Java default of null until its setter is
	 * called.
	 */
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "pad图宽",
			isMust = false,
			name = "pad_t_w",
			type=Integer.class
	)Integer pad_t_w;
	public Integer getPhone_t_w() {
		return phone_t_w;
	}
	public void setPhone_t_w(Integer phone_t_w) {
		this.phone_t_w = phone_t_w;
	}
	public Integer getPhone_t_h() {
		return phone_t_h;
	}
	public void setPhone_t_h(Integer phone_t_h) {
		this.phone_t_h = phone_t_h;
	}
	public Integer getPhone_t_c() {
		return phone_t_c;
	}
	public void setPhone_t_c(Integer phone_t_c) {
		this.phone_t_c = phone_t_c;
	}
	public Integer getPad_t_w() {
		return pad_t_w;
	}
	public void setPad_t_w(Integer pad_t_w) {
		this.pad_t_w = pad_t_w;
	}
	public Integer getPad_t_h() {
		return pad_t_h;
	}
	public void setPad_t_h(Integer pad_t_h) {
		this.pad_t_h = pad_t_h;
	}
	public Integer getPad_t_c() {
		return pad_t_c;
	}
	public void setPad_t_c(Integer pad_t_c) {
		this.pad_t_c = pad_t_c;
	}
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "pad图高",
			isMust = false,
			name = "pad_t_h",
			type=Integer.class
	)Integer pad_t_h;
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "pad图是否裁减",
			isMust = false,
			name = "pad_t_c",
			type=Integer.class
	)Integer pad_t_c;
	
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "phone图宽",
			isMust = false,
			name = "phone_t_w",
			type=Integer.class
	)Integer phone_t_w;
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "phone图高",
			isMust = false,
			name = "phone_t_h",
			type=Integer.class
	)Integer phone_t_h;
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "phone图是否裁减",
			isMust = false,
			name = "phone_t_c",
			type=Integer.class
	)Integer phone_t_c;
	
	
	/**
	 * fields is the only parameter of this method marked required. Its default and demo are both
	 * "id,title", a comma-separated list of field names.
	 */
	@ApiField(
			defaultVal = "id,title",
			demo="id,title",
			intro = "可以被显示的字段",
			isMust = true,
			name = "fields",
			type=String.class
	)String fields;
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "当前第几页",
			isMust = false,
			name = "page_no",
			type=Integer.class
	)Integer page_no;
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "每页多少条",
			isMust = false,
			name = "page_size",
			type=Integer.class
	)Integer page_size;
	/**
	 * ids packs several ids into one comma-separated string, as the demo "1,2,3" shows. The bean
	 * stores the string as given and does not split it.
	 */
	@ApiField(
			defaultVal = "",
			demo="1,2,3",
			intro = "通过id查询,可以输入多个",
			isMust = false,
			name = "ids",
			type=String.class
	)String ids;
	/**
	 * cat_theme is also a comma-separated string, so several categories can be passed in one
	 * value.
	 */
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "题材分类,参照comic.cats.get,比如:0爱情,.. fh2.0支持.取代原有comic_cat_id 支持多选,逗号分割",
			isMust = false,
			name = "cat_theme",
			type=String.class
	)String cat_theme;
	/**
	 * begin_time and end_time are typed Date in both the field and the annotation, while every
	 * other parameter here is a String or an Integer.
	 */
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "开始时间",
			isMust = false,
			name = "begin_time",
			type=Date.class
	)Date begin_time;
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "结束时间",
			isMust = false,
			name = "end_time",
			type=Date.class
	)Date end_time;
	@ApiField(
			defaultVal = "",
			demo="",
			intro = "关键词",
			isMust = false,
			name = "keyword",
			type=String.class
	)String keyword;
	/**
	 * The order_by values in the demo match the constants above: "id:desc" for newest upload,
	 * "download:desc" for most downloaded, plus "random", which has no constant.
	 */
	@ApiField(
			defaultVal = "",
			demo="最新上传(默认),id:desc ; 最热下载: download:desc;随机random",
			intro = "排序方式",
			isMust = false,
			name = "order_by",
			type=String.class
	)String order_by;

	/**
	 * Returns a new Date for the current instant on every call.
	 */
	public static Date getDateNow() {
		return new Date();
	}
	/**
	 * Builds a date relative to today at midnight by zeroing hour, minute and second, then adding
	 * day, so negative values go back in time. For example, called at 15:30 with -1 it returns
	 * 00:00:00 of the previous day. Milliseconds are not zeroed and keep their current value. A
	 * null day throws NullPointerException when it is unboxed.
	 */
	public static Date getDatePrev(Integer day) {
		Calendar ca = Calendar.getInstance(); // 得到日历
		// 小时, 分钟,秒设置为0
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		// Adding after zeroing keeps the time of day at 00:00:00. Calendar.add rolls the month and
		// year over when the offset crosses them.
		ca.add(Calendar.DATE, day);
		return ca.getTime();
	}

	public String getFields() {
		return fields;
	}
	public void setFields(String fields) {
		this.fields = fields;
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
	public String getCat_theme() {
		return cat_theme;
	}
	public void setCat_theme(String cat_theme) {
		this.cat_theme = cat_theme;
	}
	public Date getBegin_time() {
		return begin_time;
	}
	public void setBegin_time(Date begin_time) {
		this.begin_time = begin_time;
	}
	public Date getEnd_time() {
		return end_time;
	}
	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getOrder_by() {
		return order_by;
	}
	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}
	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	
}
