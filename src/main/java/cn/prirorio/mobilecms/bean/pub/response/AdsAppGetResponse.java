/*
 * Holds the recommended-app ads of the reply. A List added to it is converted by beans into AdApp
 * objects and replaces any earlier list. Other objects reach only the base class.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.AdApp;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * XmlRootElement lets JAXB write this reply as an XML root element.
 */
@XmlRootElement
public class AdsAppGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "ads", intro = "推荐应用的广告", type = AdApp[].class)
	List<AdApp> ads;

	/** The list of ads (Ad) becomes the list of AdApp beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			ads = beans((List<?>) obj, AdApp.class);
		}
	}

	public List<AdApp> getAds() {
		return ads;
	}

	public void setAds(List<AdApp> ads) {
		this.ads = ads;
	}
}
