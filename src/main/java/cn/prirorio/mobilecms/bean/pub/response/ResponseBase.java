package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.process.Process;

/**
 * Keeps the process that fills the response and its method, so that the data can be filtered by
 * the method's parameters.
 */
public class ResponseBase implements Response {
	private transient Process process;
	private transient Method method;

	@Override
	public <T> void addObjectData(T obj) {
		if (obj instanceof Process) {
			this.process = (Process) obj;
			this.method = this.process.getMethod();
		}
	}

	public Method getMethod() {
		return method;
	}

	public Process getProcess() {
		return process;
	}

	/**
	 * The address of an image: under "src" without a thumb, else under its size, e.g.
	 * contextpath + "/uploadimg/thumb/detail/120x160_1/a.jpg". Full URLs stay as they are.
	 */
	public String getThumbUrl(String contextpath, Thumb thumb, String src,
			String type) {
		if (src == null || src.startsWith("http://") || src.startsWith("https://")) {
			return src;
		}
		String wh = thumb == null ? "src" : thumb.getWidth() + "x"
				+ thumb.getHeight() + "_"
				+ (Boolean.TRUE.equals(thumb.getIsCut()) ? "1" : "0");
		return contextpath + "/uploadimg/thumb/" + type + "/" + wh + "/" + src;
	}
}
