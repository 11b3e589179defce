/*
 * Holds the wallpaper ads of the reply. Any List added is converted by beans into AdWallpaper
 * objects, replacing the previous list. Anything else reaches only the base class.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.AdWallpaper;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * XmlRootElement lets JAXB write this reply as an XML root element.
 */
@XmlRootElement
public class AdsWallpaperGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "ads", intro = "壁纸广告", type = AdWallpaper[].class)
	List<AdWallpaper> ads;

	/** The list of recommendations (CmsCommends) becomes the list of AdWallpaper beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			ads = beans((List<?>) obj, AdWallpaper.class);
		}
	}

	public List<AdWallpaper> getAds() {
		return ads;
	}

	public void setAds(List<AdWallpaper> ads) {
		this.ads = ads;
	}
}
