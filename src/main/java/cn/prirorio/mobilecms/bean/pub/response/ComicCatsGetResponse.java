/*
 * Builds the category reply in two shapes. A List, from version 1, is converted by beans into
 * ComicCat objects. A Map, from version 2, supplies the magazine years, the wallpaper categories
 * and the wallpaper total under fixed keys. The map values are cast, not converted, and an absent
 * key leaves its field null.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Cat;
import cn.prirorio.mobilecms.bean.pub.obj.ComicCat;
import cn.prirorio.mobilecms.bean.pub.obj.LangInteger;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicCatsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic_cats", intro = "分类(1.0)", type = ComicCat[].class)
	List<ComicCat> comicCats;
	@ApiField(name = "cat_wallpaper", intro = "壁纸分类,含每类壁纸数", type = Cat[].class)
	List<Cat> catWallpaper;
	@ApiField(name = "countwallpaper", intro = "壁纸总数", demo = "20")
	Integer countwallpaper;
	// Last, as the client reads lists of objects only and stops at this one.
	@ApiField(name = "list_year", intro = "杂志的年份", type = LangInteger[].class)
	List<Integer> listYear;

	/**
	 * Version 1 hands the tags (Tag); version 2 a map of the parts asked for: "list_year",
	 * "cat_wallpaper" and "countwallpaper".
	 */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			comicCats = beans((List<?>) obj, ComicCat.class);
		} else if (obj instanceof Map) {
			// A non-Integer value under countwallpaper throws ClassCastException here. The list
			// casts are unchecked, so a wrong element type only fails when the list is later read.
			Map map = (Map) obj;
			listYear = (List<Integer>) map.get("list_year");
			catWallpaper = (List<Cat>) map.get("cat_wallpaper");
			countwallpaper = (Integer) map.get("countwallpaper");
		}
	}

	public List<ComicCat> getComicCats() {
		return comicCats;
	}

	public void setComicCats(List<ComicCat> comicCats) {
		this.comicCats = comicCats;
	}

	public List<Cat> getCatWallpaper() {
		return catWallpaper;
	}

	public void setCatWallpaper(List<Cat> catWallpaper) {
		this.catWallpaper = catWallpaper;
	}

	public Integer getCountwallpaper() {
		return countwallpaper;
	}

	public void setCountwallpaper(Integer countwallpaper) {
		this.countwallpaper = countwallpaper;
	}

	public List<Integer> getListYear() {
		return listYear;
	}

	public void setListYear(List<Integer> listYear) {
		this.listYear = listYear;
	}
}
