package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.pub.obj.Mag;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MagGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "mag", intro = "杂志", type = Mag.class)
	Mag mag;

	/**
	 * The magazine (an Article, or a list of one VComicComicsFh), then as the fields ask its
	 * VComicPlus for the iapid and the user's purchase record for is_buy.
	 */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof Article || obj instanceof List) {
			mag = new Mag();
			mag.addObjectData(obj instanceof List ? ((List<?>) obj).get(0) : obj, getFields());
		} else if (obj instanceof VComicPlus && mag != null) {
			mag.setIapid(((VComicPlus) obj).getIapid());
		} else if (obj instanceof VComicUserPurchaseRecordsFh && mag != null) {
			mag.addObjectData(obj, getFields());
		}
	}

	public Mag getMag() {
		return mag;
	}

	public void setMag(Mag mag) {
		this.mag = mag;
	}
}
