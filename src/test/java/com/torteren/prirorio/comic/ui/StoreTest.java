package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.torteren.prirorio.comic.ui.Activity.AllComicActivity;
import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.Activity.ZhuanTiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * 书城: the store's pages on the main screen, and the specials' pages they open.
 */
public class StoreTest extends AppTestBase {

	private void page(AllComicActivity main, int page) {
		((ViewPager) main.findViewById(R.id.shucheng_viewpager)).setCurrentItem(page);
		settle();
	}

	@Test
	public void picksShowUnderTheSpecialsBanner() {
		AllComicActivity main = main();
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.tuijian_content_gridview);
		GridView picks = (GridView) grid.getChildAt(grid.getChildCount() - 1);
		assertEquals("[星之旅人, 雨夜侦探]", rows(picks, R.id.waterfall_item_name));
		picks.performItemClick(picks.getChildAt(1), 1, 1);
		assertEquals(2, opened(main, ComicAllInfo.class).getIntExtra("comicid", 0));
		// the banner pages through the five newest specials; a page opens them at that special
		ViewPager banner = (ViewPager) main.findViewById(R.id.id_viewpager);
		assertEquals(5, banner.getAdapter().getCount());
		assertTrue(shown(main.findViewById(R.id.id_img_dot)));
		banner.getChildAt(1).performClick();
		Intent specials = opened(main, ZhuanTiActivity.class);
		assertEquals(1, specials.getIntExtra("position", -1));
		assertEquals(5, ((List<?>) specials.getSerializableExtra("specials")).size());
		// 专题 pages: the tapped special first, then the others in their order
		ZhuanTiActivity special = Robolectric.buildActivity(ZhuanTiActivity.class, specials).setup().get();
		ViewPager pages = (ViewPager) special.findViewById(R.id.special_view_pager);
		assertEquals("[夏天读的漫画, ]", rows(pages, R.id.tv_description));
		assertEquals("[2024-06-01, 2024-12-01]", rows(pages, R.id.tv_time));
		special.findViewById(R.id.special_back).performClick();
		assertTrue(special.isFinishing());
	}

	@Test
	public void specialsFollowTheKind() {
		AllComicActivity main = main();
		page(main, 4);
		Spinner kind = (Spinner) main.findViewById(R.id.zhuanti_pinner);
		ListView list = (ListView) main.findViewById(R.id.zhuanti_listView);
		// all kinds, newest first (the rows on screen of the five)
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("[冬日专题, 夏日专题, 夏日专题]", rows(list, R.id.tv_title));
		select(kind, 2); // 活动
		assertEquals("[夏日专题]", rows(list, R.id.tv_title));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent specials = opened(main, ZhuanTiActivity.class);
		assertEquals(0, specials.getIntExtra("position", -1));
		assertEquals(1, ((List<?>) specials.getSerializableExtra("specials")).size());
		select(kind, 1); // 漫画: none of that kind
		assertEquals("该分类下没有内容！", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(list));
	}

	@Test
	public void freePageListsFreeComicsAndStopsAtTheLastPage() {
		AllComicActivity main = main();
		page(main, 1);
		ListView list = (ListView) main.findViewById(R.id.xianmian_listview);
		assertEquals("[星之旅人]", rows(list, R.id.tv_title));
		assertEquals("[更新至：第2话]", rows(list, R.id.tv_last_chapter));
		// scrolled to the footer, the page asks for page 2, which is empty: then it asks no more
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(tasks.hasQueuedTasks());
		settle();
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertFalse(tasks.hasQueuedTasks());
		assertEquals("[星之旅人]", rows(list, R.id.tv_title));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = opened(main, ComicAllInfo.class);
		assertEquals(1, detail.getIntExtra("comicid", 0));
		assertEquals("星之旅人", detail.getStringExtra("comictitle"));
	}

	@Test
	public void aFailedLoadOffersARetry() throws Exception {
		AllComicActivity main = withoutServer(() -> main());
		page(main, 1);
		ListView list = (ListView) main.findViewById(R.id.xianmian_listview);
		View failed = ((View) list.getParent()).findViewById(R.id.nothing_layout);
		assertTrue(shown(failed));
		failed.findViewById(R.id.load_again).performClick();
		settle();
		assertFalse(shown(failed));
		assertEquals("[星之旅人]", rows(list, R.id.tv_title));
	}

	@Test
	public void chartsFollowTheSpinner() {
		AllComicActivity main = main();
		page(main, 2);
		Spinner charts = (Spinner) main.findViewById(R.id.paihang_pinner);
		ListView list = (ListView) main.findViewById(R.id.paihang_listView);
		// 推荐榜, 热评榜, 收费榜, 免费榜
		String[] expected = { "[星之旅人, 雨夜侦探]", "[雨夜侦探, 星之旅人]", "[雨夜侦探]", "[星之旅人]" };
		for (int i = 0; i < expected.length; i++) {
			select(charts, i);
			assertEquals(expected[i], rows(list, R.id.tv_title));
		}
		// the first three get their rank badge
		assertTrue(shown(list.getChildAt(0).findViewById(R.id.img_rank)));
		// no comic is on sale for a limited time: a toast, and the list is hidden
		select(charts, 4);
		assertEquals("当前榜单下没有内容！", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(list));
	}

	@Test
	public void allComicsFollowTheFilters() {
		AllComicActivity main = main();
		page(main, 3);
		Spinner theme = (Spinner) main.findViewById(R.id.quanbu_spinner1);
		Spinner state = (Spinner) main.findViewById(R.id.quanbu_spinner2);
		Spinner price = (Spinner) main.findViewById(R.id.quanbu_spinner3);
		ListView list = (ListView) main.findViewById(R.id.quanbu_listview);
		assertEquals("[雨夜侦探, 星之旅人]", rows(list, R.id.tv_title));
		// each comic once: the first load and the spinners' first selections share one task
		assertEquals(2, list.getCount() - list.getFooterViewsCount());
		select(price, 2); // 免费
		assertEquals("[星之旅人]", rows(list, R.id.tv_title));
		price.setSelection(0);
		select(state, 2); // 已完结
		assertEquals("[雨夜侦探]", rows(list, R.id.tv_title));
		select(theme, 1); // 萌系: no finished one
		assertFalse(shown(list));
		select(state, 0);
		assertEquals("[星之旅人]", rows(list, R.id.tv_title));
	}
}
