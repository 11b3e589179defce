/*
 * Builds the reply of comics suggested for the user. A List the process hands in is passed to
 * beans with Comic as the target.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicsGuessLikeGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comics", intro = "猜你喜欢的漫画", type = Comic[].class)
	List<Comic> comics;

	/** The list of comics (VComicComics) becomes the list of Comic beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Only a List is taken, so comics stays null when none arrives. A later List replaces the
		// earlier result.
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
