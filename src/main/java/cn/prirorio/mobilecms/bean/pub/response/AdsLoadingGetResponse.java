/*
 * Holds the launch-screen ads of the reply. Any List added is converted by beans into AdLoading
 * objects, replacing the previous list. Objects of other types go only to the base class.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.AdLoading;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * XmlRootElement lets JAXB write this reply as an XML root element.
 */
@XmlRootElement
public class AdsLoadingGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "ads", intro = "启动画面的广告", type = AdLoading[].class)
	List<AdLoading> ads;

	/** The list of ads (Ad) becomes the list of AdLoading beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			ads = beans((List<?>) obj, AdLoading.class);
		}
	}

	public List<AdLoading> getAds() {
		return ads;
	}

	public void setAds(List<AdLoading> ads) {
		this.ads = ads;
	}
}
