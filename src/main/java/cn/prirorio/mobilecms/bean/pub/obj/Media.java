/*
 * Builds the API view of a media record: addObjectData copies id, title, size and type from an
 * exact cn.prirorio.mobilecms.bean.Media. It turns the stored file name into a full path built
 * from configuration prefixes, then hands the object and the requested field list to
 * FieldFilterUtil.filter. Any other argument type only produces a log entry and leaves the fields
 * unchanged.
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
 * API view of a media file, filled from cn.prirorio.mobilecms.bean.Media by addObjectData and
 * serialized with the fields named in each ApiField.
 */
@ApiClassField(intro = "多媒体文件,比如视频,音频文件.", name = "多媒体文件", host = "all")
public class Media implements Bean, Serializable {

	@ApiField(name = "id", intro = "ID", demo = "12")
	private Integer id;
	@ApiField(name = "title", intro = "音乐主题", demo = "中国风音乐")
	private String title;
	@ApiField(name = "size", intro = "文件大小-字节", demo = "123412")
	private Long size;
	@ApiField(name = "file_name", intro = "文件路径", demo = "http://awef.mp3")
	private String fileName;
	@ApiField(name = "type", intro = "1:sound 2:music 3:video 4:gif", demo = "1")
	private Integer type;

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Exact class comparison, so subclasses are rejected as well, and a null obj throws
		// NullPointerException here.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Media.class) {
			cn.prirorio.mobilecms.bean.Media objc = (cn.prirorio.mobilecms.bean.Media) obj;
			this.id = objc.getId();
			this.title = objc.getTitle();
			this.size = objc.getSize();
			// The null test must come first, because comparing a null Integer with 4 would unbox
			// it and throw; a null type therefore takes the media.path branch. Example: type 2
			// with file a.mp3 gives the contextpath.interface value, then the media.path value,
			// then a.mp3.
			if (objc.getType() != null && objc.getType() == 4) {
				this.fileName = Config.getMessage("contextpath.interface")
						+ Config.getMessage("img.path.gif")
						+ objc.getFileName();
			} else {
				this.fileName = Config.getMessage("contextpath.interface")
						+ Config.getMessage("media.path") + objc.getFileName();
			}
			this.type = objc.getType();
			// Called last so it sees every value assigned above.
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(this.getClass().getName())
					.info("只支持Media对象");
		}

	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
