package cn.prirorio.mobilecms.bean;

/**
 * The menus (kinds of content) of the legacy CMS, as stored in the menuId of Article, Chapter,
 * Detail, Favorite and Order. Not a table.
 */
public class Menu {
	public static int MENU_ARTICLE = 1;
	public static int MENU_COMIC = 2;
	public static int MENU_COOIMAGE = 3;
	public static int MENU_INDEXDETAIL = 4;
}
