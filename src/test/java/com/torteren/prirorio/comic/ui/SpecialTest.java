package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.Special;

import com.torteren.prirorio.comic.ui.Activity.ZhuanTiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

/**
 * 专题: a special's pages, opened as the specials list and the store's banner open them.
 */
public class SpecialTest extends AppTestBase {

	private static Special special(int id, String intro) {
		Special s = new Special();
		s.setId(id);
		s.setIntro(intro);
		s.setPubTime(new Date(1700000000000L));
		return s;
	}

	@Test
	public void theTappedSpecialComesFirst() {
		ArrayList<Special> specials = new ArrayList<Special>();
		specials.add(special(1, "春季新番"));
		specials.add(special(2, "夏日祭"));
		specials.add(special(3, "秋之物语"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiActivity.class);
		intent.putExtra("position", 1);
		intent.putExtra("specials", specials);
		ZhuanTiActivity screen = Robolectric.buildActivity(ZhuanTiActivity.class, intent).setup().get();
		settle();
		ViewPager pages = (ViewPager) screen.findViewById(R.id.special_view_pager);
		assertEquals(3, pages.getAdapter().getCount());
		assertEquals("夏日祭", ((TextView) pages.getChildAt(0).findViewById(R.id.tv_description)).getText().toString());
		assertEquals("2023-11-14", ((TextView) pages.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
		assertEquals("春季新番", ((TextView) pages.getChildAt(1).findViewById(R.id.tv_description)).getText().toString());
		screen.findViewById(R.id.special_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
