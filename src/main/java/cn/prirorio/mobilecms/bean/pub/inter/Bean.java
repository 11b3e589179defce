package cn.prirorio.mobilecms.bean.pub.inter;

/**
 * A published object filled from a source object, keeping only the comma-separated fields.
 */
public interface Bean {
	public <T> void addObjectData(T obj, String fields);
}
