/*
 * Holds a list of wallpapers. addObjectData passes each value to the base class, and beans turns
 * any List among them into Wallpaper beans that replace the earlier list.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Wallpaper;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WallpapersGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "wallpapers", intro = "壁纸列表", type = Wallpaper[].class)
	List<Wallpaper> wallpapers;

	/** The list of wallpapers (VComicWallpaper) becomes the list of Wallpaper beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		// A value that is not a list leaves wallpapers unchanged. It stays null until a List
		// arrives, and JSONWriterV2 leaves a null field out.
		if (obj instanceof List) {
			wallpapers = beans((List<?>) obj, Wallpaper.class);
		}
	}

	public List<Wallpaper> getWallpapers() {
		return wallpapers;
	}

	public void setWallpapers(List<Wallpaper> wallpapers) {
		this.wallpapers = wallpapers;
	}
}
