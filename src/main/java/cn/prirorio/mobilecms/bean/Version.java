package cn.prirorio.mobilecms.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A version of an app. A client names its version by code; the session keeps the Version found by
 * it. contextpath, filepath and thumbMap are not stored: the server sets them.
 */
public class Version implements Serializable {
	/**
	 * status of a released version; payStatus of a version whose clients read every chapter free.
	 */
	public static int STATUS_PUBLISH = 1;
	public static int PAY_STATUS_FREE = 1;
	Integer id;
	Integer appId;
	String code;
	String name;
	String desc;
	String versionCode;
	String fileName;
	Long fileSize;
	String fileUrlOther;
	Integer status;
	Integer payStatus;
	Boolean publish;
	Boolean isPush;
	String contextpath;
	String filepath;
	/**
	 * The thumbnail sizes of the version's image profile, by name.
	 */
	Map<String, Thumb> thumbMap;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAppId() {
		return this.appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVersionCode() {
		return this.versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getFileSize() {
		return this.fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileUrlOther() {
		return this.fileUrlOther;
	}

	public void setFileUrlOther(String fileUrlOther) {
		this.fileUrlOther = fileUrlOther;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getPayStatus() {
		return this.payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public Boolean getPublish() {
		return this.publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}

	public Boolean getIsPush() {
		return this.isPush;
	}

	public void setIsPush(Boolean isPush) {
		this.isPush = isPush;
	}

	public String getContextpath() {
		return this.contextpath;
	}

	public void setContextpath(String contextpath) {
		this.contextpath = contextpath;
	}

	public String getFilepath() {
		return this.filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public Map<String, Thumb> getThumbMap() {
		return this.thumbMap;
	}

	public void setThumbMap(Map<String, Thumb> thumbMap) {
		this.thumbMap = thumbMap;
	}

	/**
	 * The download address of the install file: contextpath, then filepath, then fileName (a null
	 * part counts as empty).
	 */
	public String getFileContextPath() {
		return (this.contextpath == null ? "" : this.contextpath)
				+ (this.filepath == null ? "" : this.filepath)
				+ (this.fileName == null ? "" : this.fileName);
	}
}
