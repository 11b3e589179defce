/*
 * Builds the reply listing comics. A List the process hands in is passed to beans with Comic as
 * the target, and the result is kept.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comics", intro = "漫画列表", type = Comic[].class)
	List<Comic> comics;

	/** A list of comics (Article or VComicComics) becomes the list of Comic beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Objects other than a List, null included, reach only the base class. A second List
		// replaces comics.
		if (obj instanceof List) {
			comics = beans((List<?>) obj, Comic.class);
		}
	}

	public List<Comic> getComics() {
		return comics;
	}

	public void setComics(List<Comic> comics) {
		this.comics = comics;
	}
}
