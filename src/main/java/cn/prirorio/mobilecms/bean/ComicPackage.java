/*
 * Records one package request for a comic on a platform; status holds STATUS_REQUEST (0) or
 * STATUS_SUCCESS (1).
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A request to build a comic's package for a platform, and the uploaded package file once
 * it has been submitted.
 */
public class ComicPackage {
	public static int STATUS_REQUEST = 0;
	public static int STATUS_SUCCESS = 1;
	Integer id;
	Integer comicId;
	Integer platformId;
	/**
	 * status is an Integer compared with int constants, so unboxing a null status throws
	 * NullPointerException.
	 */
	Integer status;
	/**
	 * fileName names the uploaded package and has meaning only once status is STATUS_SUCCESS.
	 */
	String fileName;
	String code;
	Integer versionId;
	Date endTime;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return this.comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getPlatformId() {
		return this.platformId;
	}

	public void setPlatformId(Integer platformId) {
		this.platformId = platformId;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getVersionId() {
		return this.versionId;
	}

	public void setVersionId(Integer versionId) {
		this.versionId = versionId;
	}

	public Date getEndTime() {
		return this.endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
