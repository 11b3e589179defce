/*
 * Request bean for the API method mag.shot.frames.get. Its annotated fields become named parameter
 * entries through MethodBase.getMethodFields, and MethodBase.getResponse builds a
 * MagShotFramesGetResponse from the class annotation. The intro describes shot frames that take on
 * the effects set at magazine, chapter and page level.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagShotFramesGetResponse;

@ApiMethodField(method = "mag.shot.frames.get", response = MagShotFramesGetResponse.class, intro = "每个分镜继承杂志,章节,单页的效果", host = "fh", name = "获得杂志分镜效果")
public class MagShotFramesGet extends MethodBase implements Method {
	@ApiField(name = "mag_id", isMust = true, type = Integer.class, intro = "杂志ID", defaultVal = "", demo = "3")
	Integer mag_id;
	@ApiField(name = "mag_chapter_id", isMust = false, type = Integer.class, intro = "杂志章节编号ID", defaultVal = "", demo = "5")
	Integer mag_chapter_id;
	/**
	 * Comma-separated chapter IDs, such as "5,6", declared beside the single mag_chapter_id; the
	 * bean does not check the two against each other.
	 */
	@ApiField(name = "mag_chapter_ids", isMust = false, type = String.class, intro = "杂志章节编号ID,多个用英文逗号分割", defaultVal = "", demo = "5")
	String mag_chapter_ids;
	/**
	 * Marked required. Its default "shot_id,effect_id,sound_id,music_id" goes to Field.initObject
	 * when the parameter map is first built.
	 */
	@ApiField(name = "fields", isMust = true, type = String.class, intro = "可以被显示的字段", defaultVal = "shot_id,effect_id,sound_id,music_id", demo = "shot_id,effect_id,sound_id,music_id")
	String fields;

	@Override
	public ApiType getApiType() {
		// Puts this method in the effect category, not the article category the magazine list
		// methods use.
		return ApiType.getTypeEffect();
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
