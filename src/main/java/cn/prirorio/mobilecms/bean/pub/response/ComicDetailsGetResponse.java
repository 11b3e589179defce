/*
 * Builds the reply that holds a chapter's page list. A List the process hands in is passed to
 * beans with ComicDetail as the target, and the result replaces comicDetails.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicDetailsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic_details", intro = "漫画页列表", type = ComicDetail[].class)
	List<ComicDetail> comicDetails;

	/** The list of pages (Detail or VComicPages) becomes the list of ComicDetail beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only a List is taken, so comicDetails stays null until one arrives. Null or any other
		// object reaches just the base class.
		if (obj instanceof List) {
			comicDetails = beans((List<?>) obj, ComicDetail.class);
		}
	}

	public List<ComicDetail> getComicDetails() {
		return comicDetails;
	}

	public void setComicDetails(List<ComicDetail> comicDetails) {
		this.comicDetails = comicDetails;
	}
}
