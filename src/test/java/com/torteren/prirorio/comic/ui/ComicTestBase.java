package com.torteren.prirorio.comic.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.prirorio.comic.ui.Activity.ComicAllInfo;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The comic detail screen as the other screens open it, and what its tests share.
 */
public abstract class ComicTestBase extends AppTestBase {

	@Before
	public void screen() {
		// as the splash screen measures it
		GlobleData.screenWidth = 480;
		GlobleData.screenHeight = 800;
	}

	/** The detail screen as the other screens open it. */
	ComicAllInfo detail(int comicId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicAllInfo.class);
		ComicAllInfo detail = Robolectric.buildActivity(ComicAllInfo.class,
				intent.putExtra("comicid", comicId).putExtra("comictitle", "漫画")).setup().get();
		settle();
		return detail;
	}

	/** The chapter buttons of the grid */
	static View chapter(Activity a, int number) {
		ViewGroup grid = (ViewGroup) a.findViewById(R.id.comic_allinfo_comic_GridView);
		return grid.getChildAt(number - 1).findViewById(R.id.chapter_item_btn);
	}
}
