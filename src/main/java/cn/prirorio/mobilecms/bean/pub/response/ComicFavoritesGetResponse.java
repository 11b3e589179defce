package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * comic.favorites.get: the user's favourite comics.
 */
@XmlRootElement
public class ComicFavoritesGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comics", intro = "收藏的漫画", type = Comic[].class)
	List<Comic> comics;
	@ApiField(name = "total", intro = "收藏总数", type = Integer.class)
	Integer total;

	/**
	 * The page of comics: Article beans (process), or the Comic beans that comics.get made
	 * (processV2); then the count of all pages.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			List<?> list = (List<?>) obj;
			comics = !list.isEmpty() && list.get(0) instanceof Comic ? (List<Comic>) list : beans(list, Comic.class);
		} else if (obj instanceof Integer) {
			total = (Integer) obj;
		}
	}

	public List<Comic> getComics() {
		return comics;
	}

	public void setComics(List<Comic> comics) {
		this.comics = comics;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
