package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;

import java.io.Serializable;

/**
 * A shot (分镜) of a comic page: the element type of a page's shots list.
 */
@ApiClassField(host = "fh", name = "分镜", intro = "漫画单页的分镜")
public class Shot implements Serializable {
	private static final long serialVersionUID = 1L;
}
