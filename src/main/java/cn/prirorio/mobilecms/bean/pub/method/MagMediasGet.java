/*
 * Parameters of the mag.medias.get call, bound to MagMediasGetResponse on host "fh". Its intro
 * says the reply lists the sound, music and video files used by effects. Accessors mirror the
 * fields, and getApiType returns ApiType.getTypeEffect().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagMediasGetResponse;

@ApiMethodField(method = "mag.medias.get", response = MagMediasGetResponse.class, intro = "杂志效果用到的声音,音乐,视频文件", host = "fh", name = "获得杂志多媒体文件")
public class MagMediasGet extends MethodBase implements Method {
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;
	/**
	 * Optional; several chapter ids go in one comma-separated String such as "5,7", and this class
	 * does no parsing of it.
	 */
	@ApiField(name = "mag_chapter_ids", isMust = false, type = String.class, intro = "杂志章节编号ID,多个用英文逗号分割", defaultVal = "", demo = "5")
	String mag_chapter_ids;
	/**
	 * Required column list, default id,title.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public String getMag_chapter_ids() {
		return mag_chapter_ids;
	}

	public void setMag_chapter_ids(String mag_chapter_ids) {
		this.mag_chapter_ids = mag_chapter_ids;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
