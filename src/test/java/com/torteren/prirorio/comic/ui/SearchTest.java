/*
 * Searches from the main screen's third tab, at index 2. A keyword inside a title lists that comic
 * and opens its page on tap. A keyword with no match empties the list and shows tv_noData. A
 * keyword of only spaces shows a toast without queuing any task.
 */
package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torteren.prirorio.comic.ui.Activity.AllComicActivity;
import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 查找: searching comics by keyword from the main screen's search tab.
 */
public class SearchTest extends AppTestBase {

	@Test
	public void searchListsTheComicsWhoseTitleHoldsTheKeyword() {
		AllComicActivity main = main();
		main.findViewById(R.id.chazhao).performClick();
		settle();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.all_comic_linearlayout)).getCurrentItem());
		EditText keyword = (EditText) main.findViewById(R.id.search_edit);
		// The button is found through the edit field's parent rather than across the whole screen.
		View go = ((View) keyword.getParent()).findViewById(R.id.search_image);
		ListView list = (ListView) main.findViewById(R.id.list_search);
		View noData = main.findViewById(R.id.tv_noData);

		keyword.setText("侦探");
		go.performClick();
		settle();
		assertEquals("[雨夜侦探]", rows(list, R.id.search_tv_title));
		assertFalse(shown(noData));
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Row 0 is 雨夜侦探, whose id is 2.
		assertEquals(2, opened(main, ComicAllInfo.class).getIntExtra("comicid", 0));

		// no comic matches: the old hits go and the screen says so
		keyword.setText("没有这部漫画");
		go.performClick();
		settle();
		assertEquals("[]", rows(list, R.id.search_tv_title));
		assertTrue(shown(noData));

		// only spaces: nothing is asked
		keyword.setText("  ");
		go.performClick();
		// Only spaces count as an empty keyword, so the click queues no task and needs no
		// settle().
		assertFalse(tasks.hasQueuedTasks());
		assertEquals("搜索关键字不能为空!", ShadowToast.getTextOfLatestToast());
	}
}
