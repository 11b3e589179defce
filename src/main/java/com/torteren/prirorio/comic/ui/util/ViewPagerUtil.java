package com.torteren.prirorio.comic.ui.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * 页面内的 ViewPager
 */
public class ViewPagerUtil {

	/**
	 * Support r7's ViewPager fills its pages as soon as it gets an adapter, and a page of the main
	 * screen is made inside the activity's fragment transaction, which may not start another one;
	 * so the adapter is handed over once that transaction is done.
	 */
	public static void setAdapterLater(final ViewPager pager, final PagerAdapter adapter) {
		pager.post(new Runnable() {
			@Override
			public void run() {
				pager.setAdapter(adapter);
			}
		});
	}
}
