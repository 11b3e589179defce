/*
 * Answers a push-message request with one Message bean, copied from the domain message the process
 * hands in and kept to the caller's field list.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Message;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MessagePushGetResponse extends ResponseBase implements Response, Serializable {
	private static final long serialVersionUID = 1L;

	@ApiField(name = "message", intro = "推送消息", type = Message.class)
	Message message;

	/** The message (bean.Message) becomes the Message bean; none leaves it empty. */
	@Override
	public <T> void addObjectData(T obj) {
		super.addObjectData(obj);
		if (obj instanceof cn.prirorio.mobilecms.bean.Message) {
			message = new Message();
			// getFields() reads the method recorded when the process was handed to
			// super.addObjectData, so the process must come first; otherwise getFields() returns
			// null.
			message.addObjectData(obj, getFields());
		}
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
