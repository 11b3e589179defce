/*
 * Holds one comic page image address for the API. The VComicPages constructor takes the picture
 * path, but addObjectData is empty, so filling it through the Bean interface leaves img null.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;

@ApiClassField(name = "漫画内容", intro = "漫画单页的内容", host = "fh", imgPath = "detail", thumbs = "comicdetail:img")
public class ComicPreview implements Bean, Serializable {

    @ApiField(name = "img", intro = "图片地址", demo = "http://xxx.jpg")
    String img;

    public ComicPreview() {

    }

    /**
     * A null vc throws NullPointerException on getPicture().
     */
    public ComicPreview(VComicPages vc) {
	this.img = vc.getPicture();
    }

    public String getImg() {
	return img;
    }

    public void setImg(String img) {
	this.img = img;
    }

    @Override
    public <T> void addObjectData(T obj, String fields) {

    }

}
