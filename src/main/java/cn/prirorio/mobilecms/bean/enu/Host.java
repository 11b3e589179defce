package cn.prirorio.mobilecms.bean.enu;

/**
 * The service a bean or method belongs to.
 */
public enum Host {
	fh, ktx, all
}
