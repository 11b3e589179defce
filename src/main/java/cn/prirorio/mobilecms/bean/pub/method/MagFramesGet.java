/*
 * Parameters of the mag.frames.get call, bound to MagFramesGetResponse on host "fh". Accessors
 * mirror the fields, and getApiType returns ApiType.getTypeEffect().
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagFramesGetResponse;

@ApiMethodField(method = "mag.frames.get", response = MagFramesGetResponse.class, intro = "杂志的全部效果,可按章节", host = "fh", name = "获得杂志效果")
public class MagFramesGet extends MethodBase implements Method {
	/**
	 * Required; the default column list is id,music_id,sound_id,video_id,shot_id.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "id,music_id,sound_id,video_id,shot_id", demo = "id,music_id,sound_id,video_id,shot_id")
	String fields;
	/**
	 * Both ids are optional here, whereas MagDetailFramesGet requires mag_id. With neither set,
	 * this bean carries no issue or chapter filter.
	 */
	@ApiField(name = "mag_id", isMust = false, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;
	/**
	 * A single Integer chapter id, not the comma-separated mag_chapter_ids String used by
	 * MagMediasGet.
	 */
	@ApiField(name = "mag_chapter_id", isMust = false, type = Integer.class, intro = "杂志章节编号ID", defaultVal = "", demo = "5")
	Integer mag_chapter_id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getMag_chapter_id() {
		return mag_chapter_id;
	}

	public void setMag_chapter_id(Integer mag_chapter_id) {
		this.mag_chapter_id = mag_chapter_id;
	}
}
