package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicPackage;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PackageComicsGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "comic_packages", intro = "待打包的漫画", type = ComicPackage[].class)
	List<ComicPackage> comicPackages;

	/** The count comes first and is not kept; the list of package requests (ComicPackage) becomes the list of ComicPackage beans. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof List) {
			comicPackages = beans((List<?>) obj, ComicPackage.class);
		}
	}

	public List<ComicPackage> getComicPackages() {
		return comicPackages;
	}

	public void setComicPackages(List<ComicPackage> comicPackages) {
		this.comicPackages = comicPackages;
	}
}
