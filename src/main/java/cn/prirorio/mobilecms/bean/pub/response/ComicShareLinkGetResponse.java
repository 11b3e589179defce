/*
 * Builds the reply for a comic's share text, read from a map the process hands in.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ComicShareLinkGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "text", intro = "分享文案", demo = "我在看漫画")
	String text;

	/** The process hands a map whose "text" is the app's share text. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof Map) {
			// Only the "text" entry is read. A map without it leaves text null, and a value that
			// is not a String throws ClassCastException. Objects other than a Map reach only the
			// base class.
			text = (String) ((Map) obj).get("text");
		}
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
