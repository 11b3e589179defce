package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * comic.reads.add: whether the records were taken (the field is spelt succss, as the app reads it).
 */
@XmlRootElement
public class ComicReadsAddResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "succss", intro = "是否成功", type = Boolean.class)
	Boolean succss;

	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof Boolean) {
			succss = (Boolean) obj;
		}
	}

	public Boolean getSuccss() {
		return succss;
	}

	public void setSuccss(Boolean succss) {
		this.succss = succss;
	}
}
