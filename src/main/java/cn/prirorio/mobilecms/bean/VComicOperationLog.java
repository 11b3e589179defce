/*
 * Log entry for an operation, holding a type, a text body, the creation time, the comic, chapter
 * and page it concerns, and a manager name.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.Date;

public class VComicOperationLog implements Serializable {
	/**
	 * Values for the type field: 1 for a comic check, 2 for a comic chapter check, 3 for system.
	 */
	public static int TYPE_COMIC_CHECK = 1;
	public static int TYPE_COMIC_CHAPTER_CHECK = 2;
	public static int TYPE_SYSTEM = 3;
	/**
	 * The id is tagged with the name title, so its external name differs from the field name.
	 */
	@ApiField("title")
	Integer id;
	Integer outId;
	@ApiField("type")
	Integer type;
	@ApiField("body")
	String body;
	@ApiField("createtime")
	Date createtime;
	/**
	 * The ids and manager name use snake_case tags, while type, body and createtime use their own
	 * field names as tags.
	 */
	@ApiField("comic_id")
	Integer comicId;
	@ApiField("page_id")
	Integer pageId;
	@ApiField("chapter_id")
	Integer chapterId;
	@ApiField("manager_name")
	String managerName;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getBody() {
		return this.body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getPageId() {
		return this.pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}

	public Integer getChapterId() {
		return this.chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public String getManagerName() {
		return this.managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
}
