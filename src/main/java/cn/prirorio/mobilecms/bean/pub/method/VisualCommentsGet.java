/*
 * Request bean for "visual.comments.get", the paged listing paired with visual.comment.add. It
 * takes the visual_id whose comments are wanted, a fields list choosing which columns appear, and
 * optional page_size and page_no. It shares the trans category with the add method but sets no
 * mustlogin flag, so of the two, only the add method is declared as needing login.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentsGetResponse;

@ApiMethodField(method = "visual.comments.get", response = VisualCommentsGetResponse.class, intro = "通过条件，评论列表", host = "all", name = "获得视觉/酷图的评论")
public class VisualCommentsGet extends MethodBase implements Method {
	/**
	 * fields is a comma-separated column list. Its defaultVal and demo both read
	 * "id,createtime,desc,username", yet isMust is still true, so the parameter is declared
	 * required even though a default is recorded.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class , intro="可以被显示的字段" ,defaultVal="id,createtime,desc,username",demo="id,createtime,desc,username")
	String fields;
	@ApiField(name = "visual_id", isMust = true, type = Integer.class , intro="视觉ID" ,defaultVal="",demo="12")
	Integer visual_id;
	@ApiField(name = "page_size", isMust = false, type = Integer.class , intro="每页多少条" ,defaultVal="",demo="12")
	Integer page_size;
	@ApiField(name = "page_no", isMust = false, type = Integer.class , intro="当前第几页" ,defaultVal="",demo="12")
	Integer page_no;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getVisual_id() {
		return visual_id;
	}

	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

}
