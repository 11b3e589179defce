/*
 * Parameters of the mag.detail.comment.add call, which the class annotation marks mustlogin = true
 * and binds to MagDetailCommentAddResponse on host "ktx". Accessors mirror the two fields, and
 * getApiType returns ApiType.getTypeTrans().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCommentAddResponse;

@ApiMethodField(method = "mag.detail.comment.add", response = MagDetailCommentAddResponse.class, intro = "登录后评论杂志的一篇内容", host = "ktx", name = "评论杂志内容", mustlogin = true)
public class MagDetailCommentAdd extends MethodBase implements Method {
	@ApiField(name = "detail_id", isMust = true, type = Integer.class, intro = "杂志内容ID", defaultVal = "", demo = "300")
	Integer detail_id;
	/**
	 * The comment text is optional (isMust = false) with an empty default, so this bean can hold a
	 * null desc.
	 */
	@ApiField(name = "desc", isMust = false, type = String.class, intro = "评论内容", defaultVal = "", demo = "不错")
	String desc;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(Integer detail_id) {
		this.detail_id = detail_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
