/*
 * Builds the reply holding a single comic, made from an Article or a VComicComics the process
 * hands in.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic", intro = "漫画", type = Comic.class)
	Comic comic;

	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// Either source type fills a new Comic, with getFields() passed along. Null or any other
		// object leaves comic as it was, and a second matching object replaces the first.
		if (obj instanceof Article || obj instanceof VComicComics) {
			comic = new Comic();
			comic.addObjectData(obj, getFields());
		}
	}

	public Comic getComic() {
		return comic;
	}

	public void setComic(Comic comic) {
		this.comic = comic;
	}
}
