/*
 * Marks each chapter free or priced. In a paid article, chapters from index freeChapter on take
 * the chapter price and earlier ones are free; a null list is left alone.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;

import java.util.List;

/**
 * 价格购买处理
 */
public class PriceBuyUtil {
	/**
	 * 设置免费属性值
	 * 
	 * @param listchapter
	 * @param article
	 */
	public static void setPriceToListChapter(List<Chapter> listchapter,
			Article article) {
		if (listchapter != null) {
			for (int i = 0; i < listchapter.size(); i++) {
				if (article.getIsfree() == false) {
					// With freeChapter 3, indexes 0 to 2 stay free and charging starts at the
					// fourth chapter.
					if (i >= article.getFreeChapter()) {
						listchapter.get(i).setIsfree(false);
						listchapter.get(i).setPrice(article.getPriceChapter());
					} else {
						listchapter.get(i).setIsfree(true);
					}
				} else {
					listchapter.get(i).setIsfree(true);
				}
			}
		}

	}

}
