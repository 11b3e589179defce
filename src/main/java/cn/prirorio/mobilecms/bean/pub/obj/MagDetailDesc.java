/*
 * Represents one piece of an article as either text or an image path, built from a single string
 * by addObjectData. Each value is written twice, to an annotated field and to a Copy twin, and
 * MagDetailKtx reads the Copy twins when it rebuilds an article's HTML.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.Config;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * * @ClassName: MagDetailDesc *@Description: 单独寄存漫画描述信息
 */
@ApiClassField(className="MagDetail",intro="格式化内容,图片和内容分离", name="文章内容", host="ktx", thumbs="magdetail:descImg"
, imgPath="detail")
public class MagDetailDesc implements Bean, Serializable {
	@ApiField(name="desc_text", intro = "文字内容", demo = "一段内容")
	private String descText;
	@ApiField(name="desc_img", intro = "图片地址", demo = "http://a.jpg")
	private String descImg;
	@ApiField(name="desc_type", intro = "0:文字，1：图片", demo = "1")
	private Integer descType;
	/**
	 * The Copy twins hold the same values as the annotated fields right after addObjectData, and
	 * they carry no ApiField annotation.
	 */
	private String descTextCopy;
	private String descImgCopy;
	private Integer descTypeCopy;

	public String getDescText() {
		return descText;
	}

	public void setDescText(String descText) {
		this.descText = descText;
	}

	public String getDescImg() {
		return descImg;
	}

	public void setDescImg(String descImg) {
		this.descImg = descImg;
	}

	public Integer getDescType() {
		return descType;
	}

	public void setDescType(Integer descType) {
		this.descType = descType;
	}

	public String getDescTextCopy() {
		return descTextCopy;
	}

	public void setDescTextCopy(String descTextCopy) {
		this.descTextCopy = descTextCopy;
	}

	public String getDescImgCopy() {
		return descImgCopy;
	}

	public void setDescImgCopy(String descImgCopy) {
		this.descImgCopy = descImgCopy;
	}

	public Integer getDescTypeCopy() {
		return descTypeCopy;
	}

	public void setDescTypeCopy(Integer descTypeCopy) {
		this.descTypeCopy = descTypeCopy;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
		if(obj.getClass() == String.class)
		{
			String str = (String)obj;
			if(str.startsWith("http://") && str.length()>10)
			{
				String[] arr = str.split(Config.getMessage("img.path.detail"));
				if(arr.length>1)
				{
					descImg = str.split(Config.getMessage("img.path.detail"))[1];
					descImgCopy = str.split(Config.getMessage("img.path.detail"))[1];
				}
				descType = 1;
				descTypeCopy = 1;
			}else{
				descText= str;
				descTextCopy= str;
				descType = 0;
				descTypeCopy = 0;
			}
			if(fields!=null)
			{
				FieldFilterUtil.filter(this, fields);
			}
		}else if(obj.getClass() == Integer.class)
		{
			if(fields!=null)
			{
				FieldFilterUtil.filter(this, fields);
			}
		}else{
			Logger.getLogger(this.getClass().getName()).info("只支持Detail对象");
		}
		
	}
}
