/*
 * Holds a list of Weibo editors. addObjectData passes each value to the base class, and beans
 * turns any List among them into WeiboUser beans that replace the earlier list.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.WeiboUser;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WeiboEditersGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "weibo_users", intro = "微博编辑", type = WeiboUser[].class)
	List<WeiboUser> weiboUsers;

	/** The list of Weibo editors (WeiboUser) becomes the list of WeiboUser beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// A value that is not a list leaves weiboUsers unchanged. It stays null until a List
		// arrives, and JSONWriterV2 leaves a null field out.
		if (obj instanceof List) {
			weiboUsers = beans((List<?>) obj, WeiboUser.class);
		}
	}

	public List<WeiboUser> getWeiboUsers() {
		return weiboUsers;
	}

	public void setWeiboUsers(List<WeiboUser> weiboUsers) {
		this.weiboUsers = weiboUsers;
	}
}
