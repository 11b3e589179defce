package cn.prirorio.mobilecms.bean.pub.response;

/**
 * The answer of a Process. Each call hands over one piece of data: the process itself, a bean,
 * a list, a count or a map.
 */
public interface Response {
	public <T> void addObjectData(T obj);
}
