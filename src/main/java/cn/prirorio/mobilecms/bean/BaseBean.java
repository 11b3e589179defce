package cn.prirorio.mobilecms.bean;

import java.io.Serializable;

/**
 * Base of the beans whose rows have no id of their own and are told apart by their key values
 * (VComicLinkCopyright, VComicLinkCopyrightFh): such a bean is its own composite id, so it must be
 * Serializable. The subclasses compare their key values in equals; the hash depends only on the
 * class, which keeps it consistent with any such equals.
 */
public class BaseBean implements Serializable {
	public int hashCode() {
		return getClass().getName().hashCode();
	}
}
