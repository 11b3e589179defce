/*
 * Request bean for "visual.comment.add", which adds a comment to a visual. The required visual_id
 * names the target and the required desc holds the comment text. The annotation sets
 * mustlogin=true and host "all", and getApiType returns the trans category rather than the user or
 * article ones.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentAddResponse;

@ApiMethodField(method = "visual.comment.add", response = VisualCommentAddResponse.class, intro = "增加评论,需要用户已经登录", host = "all", name = "给视觉/酷图加评论",mustlogin=true)
public class VisualCommentAdd  extends MethodBase implements Method {
	@ApiField(name = "visual_id", isMust = true, type = Integer.class , intro="视觉ID" ,defaultVal="",demo="12")
	Integer visual_id;
	@ApiField(name = "desc", isMust = true, type = String.class , intro="评论内容" ,defaultVal="",demo="好评")
	String desc;
	
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}


	public Integer getVisual_id() {
		return visual_id;
	}


	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
	}


	public String getDesc() {
		return desc;
	}


	public void setDesc(String desc) {
		this.desc = desc;
	}


}
