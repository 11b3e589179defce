/*
 * Shows a swipeable pager of the specials passed in the launching intent, with the tapped special
 * on the first page. onCreate reads the "position" and "specials" extras. It reorders the list so
 * the chosen item comes first and the rest keep their order, then hands the list and the
 * application's shared image loader to SpecialViewPagerAdapter. Both the back label and the back
 * key close the screen with a slide-right transition, and pause and resume are reported to the
 * analytics agent.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.Special;

import com.torteren.prirorio.comic.ui.Adapter.SpecialViewPagerAdapter;
import com.torteren.prirorio.comic.ui.ComicAppliaction;
import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiActivity extends Activity {

	private ViewPager viewPager;
	private List<Special> specials;
	private SpecialViewPagerAdapter adapter;
	private ComicAppliaction appliaction;
	private ImageLoader imageLoader;
	private Context context;
	private TextView tv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.special_detail);
		super.onCreate(savedInstanceState);
		context = this;
		appliaction = (ComicAppliaction) getApplicationContext();
		imageLoader = appliaction.getImageLoader();
		viewPager = (ViewPager) findViewById(R.id.special_view_pager);
		tv_back = (TextView) findViewById(R.id.special_back);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();				
			}
		});
		// The listener only logs page events and does not change what is shown.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Log.e("viewPager", "onPageSelected" + position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				Log.e("viewPager", "onPageScrolled" + position);

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log.e("viewPager", "onPageScrollStateChanged" + state);

			}
		});

		Intent intent = this.getIntent();
		// Defaults to 0 when the extra is absent, so the first special leads.
		int position = intent.getIntExtra("position", 0);
		specials = (List) intent.getCharSequenceArrayListExtra("specials");
		// An empty list sets no adapter and leaves the pager blank. Example: for [A,B,C,D] and
		// position 2, newSpecials starts as [C], the removal leaves [A,B,D], and the pager shows
		// [C,A,B,D]. The list taken from the intent is itself changed by the removal.
		if (specials.size() > 0) {
			List<Special> newSpecials = new ArrayList<Special>();
			newSpecials.add(specials.get(position));
			specials.remove(position);
			for (int i = 0; i < specials.size(); i++) {
				newSpecials.add(specials.get(i));
			}
			adapter = new SpecialViewPagerAdapter(context, newSpecials,
					imageLoader);
			viewPager.setAdapter(adapter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
		

	/**
	 * The back label and the system back key both end up here, so the slide-right animation runs
	 * for either one.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out); 
	}
	
}
