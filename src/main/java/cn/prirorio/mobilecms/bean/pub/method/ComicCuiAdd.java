/*
 * Holds the request parameters for the API method keyed comic.cui.add, which replies with
 * ComicCuiAddResponse. Each of its three fields has an @ApiField and a plain getter and setter,
 * and the class has no logic of its own.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicCuiAddResponse;

/**
 * This uses the article API type. body and comic_id are required, and price is optional.
 */
@ApiMethodField(host = "fh", name = "获得漫画", method = "comic.cui.add", intro = "通过id，获得漫画,所有属性饱含:<br/>id,title,desc,pub_time,is_free,cover,point,update_time,point_number,vol,comment_count,price,<br/>is_over,author,price_chapter,is_recommend,comic_chapters", response = ComicCuiAddResponse.class)
public class ComicCuiAdd extends MethodBase implements Method {

	/**
	 * Required text content; its demo and default are empty.
	 */
	@ApiField(intro = "内容", name = "body",  type = String.class, demo = "", defaultVal = "", isMust = true)
	String body;
	/**
	 * Required id with demo value 23.
	 */
	@ApiField(intro = "编号ID", name = "comic_id",  type = String.class, demo = "23", defaultVal = "", isMust = true)
	Integer comic_id;
	/**
	 * Optional price held as a Float, with empty demo and default, so it stays null when not
	 * supplied.
	 */
	@ApiField(intro = "价格", name = "price",  type = Float.class, demo = "", defaultVal = "", isMust = false)
	Float price;

	/**
	 * Returns the article API type.
	 */
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}
}
