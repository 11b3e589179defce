package cn.prirorio.mobilecms.bean.enu;

/**
 * What an order pays for.
 */
public class PayType {
	public static final int PAYTYPE_FH_MAG = 1;
	public static final int PAYTYPE_FH_COMIC_CHAPTER = 2;
	public static final int PAYTYPE_FH_VISUAL = 3;
}
