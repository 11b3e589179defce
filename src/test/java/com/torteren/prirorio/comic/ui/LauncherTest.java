package com.torteren.prirorio.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.prirorio.comic.ui.Activity.AllComicActivity;
import com.torteren.prirorio.comic.ui.Activity.WelcomeActivity;
import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The app as the launcher starts it: the splash screen with its ad, then the main screen and its
 * tabs.
 */
public class LauncherTest extends AppTestBase {

	@Test
	public void launcherOpensTheSplashThenTheStore() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		assertEquals(app.getResources().getDisplayMetrics().widthPixels, GlobleData.screenWidth);
		// the loading ad is fetched and kept as the one file of the ad folder
		settle();
		assertEquals(1, new File(FileUtil.getAdPath()).list().length);
		// after 3 s the splash shows it; a tap opens its link in the browser
		final ImageView flash = (ImageView) welcome.findViewById(R.id.flash_image);
		waitFor(() -> flash.hasOnClickListeners());
		flash.performClick();
		Intent link = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://localhost/loading1", link.getDataString());
		assertEquals("com.android.browser", link.getComponent().getPackageName());
		// 3 s more, and the main screen opens on the store
		waitFor(() -> welcome.isFinishing());
		Intent next = opened(welcome, AllComicActivity.class);

		AllComicActivity main = Robolectric.buildActivity(AllComicActivity.class, next).setup().get();
		settle();
		ViewPager pages = (ViewPager) main.findViewById(R.id.all_comic_linearlayout);
		assertEquals(1, pages.getCurrentItem());
		TextView store = (TextView) main.findViewById(R.id.shucheng);
		assertEquals(0xFFF64847, store.getCurrentTextColor());
	}

	@Test
	public void leavingTheSplashOpensNothingLater() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().get();
		// past the 3 s after which the splash, had it stayed, opens the main screen
		for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void tabsSwitchTheMainScreensPages() {
		AllComicActivity main = main();
		ViewPager pages = (ViewPager) main.findViewById(R.id.all_comic_linearlayout);
		ImageView search = (ImageView) main.findViewById(R.id.img_search);
		ImageView setting = (ImageView) main.findViewById(R.id.img_setting);
		int[] tabs = { R.id.wode, R.id.shucheng, R.id.chazhao, R.id.shezhi };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(i, pages.getCurrentItem());
			assertEquals(0xFFFFFFFF, ((ColorDrawable) main.findViewById(tabs[i]).getBackground()).getColor());
		}
		assertEquals(R.drawable.search_btn_w, shadowOf(search.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.setting_btn, shadowOf(setting.getDrawable()).getCreatedFromResId());
		// a swipe restyles the tabs too
		pages.setCurrentItem(2);
		assertEquals(R.drawable.search_btn, shadowOf(search.getDrawable()).getCreatedFromResId());
		assertTrue(((TextView) main.findViewById(R.id.wode)).getCurrentTextColor() == 0xFFFFFFFF);
	}
}
