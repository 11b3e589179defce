/*
 * Declares the mag.comment.add call on host "fh", which comments on a magazine issue and is
 * annotated mustlogin true. Both of its parameters, the issue id and the comment text, are
 * required.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagCommentAddResponse;

@ApiMethodField(method = "mag.comment.add", response = MagCommentAddResponse.class, intro = "登录后评论一期杂志", host = "fh", name = "评论杂志", mustlogin = true)
public class MagCommentAdd extends MethodBase implements Method {
	/**
	 * This field is required, its demo is "3", and its defaultVal is empty.
	 */
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;
	/**
	 * This holds the comment text, which is required and has an empty default.
	 */
	@ApiField(name = "desc", isMust = true, type = String.class, intro = "评论内容", defaultVal = "", demo = "不错")
	String desc;

	/**
	 * The call is listed under the Trans group, along with the chapter comment calls.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
