/*
 * Settings screen with three tabs (account, reading, other) shown in a ViewPager. Each tab has a
 * title TextView and an underline view at the same index 0–2 as its page. changeLinePos highlights
 * the selected title and underline. It is called both from title clicks and from the pager's
 * page-change listener, and curSelPage makes repeated calls for the same page do nothing.
 * notifyState passes through to the account page.
 */
package com.torteren.prirorio.comic.ui.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.ViewPagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置类
 */
public class SettingFragment extends Fragment
{

	private View view;
	private ViewPager viewPager;
	private TextView[] titleViews;
	private View[] lineViews;
	/**
	 * Kept across view recreations; the isEmpty check in init means the same three page fragments
	 * are reused.
	 */
	private List<Fragment> allFragment = new ArrayList<Fragment>();
	/**
	 * -1 means no tab has been painted yet, so the next changeLinePos call repaints whatever page
	 * it gets.
	 */
	private int curSelPage = -1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.setting_fragment, container, false);
		init();
		return view;
	}

	private void init()
	{
		viewPager = (ViewPager) view.findViewById(R.id.setting_viewpager);
		lineViews = new View[] { view.findViewById(R.id.underline1), view.findViewById(R.id.underline2),
				view.findViewById(R.id.underline3) };
		titleViews = new TextView[] { (TextView) view.findViewById(R.id.zhanghuguanli),
				(TextView) view.findViewById(R.id.yuedushezhi), (TextView) view.findViewById(R.id.qitaxuanxiang) };
		View.OnClickListener clickListener = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Each title's view id is set to its tab index in the loop below, so the id
				// doubles as the page number.
				int id = v.getId();
				changeLinePos(id);
				viewPager.setCurrentItem(id);
			}
		};
		for (int i = 0; i < titleViews.length; i++)
		{
			// setId(i) replaces the layout ids with 0, 1 and 2, so titleViews must stay in the
			// same order as allFragment.
			titleViews[i].setId(i);
			titleViews[i].setOnClickListener(clickListener);
		}

		if (allFragment.isEmpty())
		{
			allFragment.add(new AccountManageFragment());
			allFragment.add(new ReadSettingFragment());
			allFragment.add(new OtherFragment());
		}
		FragmentManager fm = getFragmentManager();
		WodeFragmentPageAdapter adapter = new WodeFragmentPageAdapter(fm);
		// A limit of 3 is above the two other pages, so all three pages stay alive instead of
		// being rebuilt on swipes.
		viewPager.setOffscreenPageLimit(3);
		ViewPagerUtil.setAdapterLater(viewPager, adapter);
		// curSelPage is reset to -1, so this first call always paints the tab colours.
		curSelPage = -1;
		changeLinePos(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}

			@Override
			public void onPageSelected(int pos)
			{
				changeLinePos(pos);
			}
		});
	}

	private class WodeFragmentPageAdapter extends FragmentPagerAdapter
	{

		public WodeFragmentPageAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0)
		{
			// getItem returns the stored instances rather than new ones, so every page keeps its
			// fragment object.
			return allFragment.get(arg0);
		}

		@Override
		public int getCount()
		{
			return allFragment.size();
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	public void notifyState()
	{
		// The cast relies on init adding AccountManageFragment first.
		if(allFragment != null && allFragment.size() > 0)
		{
			((AccountManageFragment)allFragment.get(0)).notifyState();
		}
	}
	@Override
	public void onPause()
	{
		super.onPause();
	}

	private void changeLinePos(int pos)
	{
		// Example: tapping tab 1 repaints and sets curSelPage to 1. The onPageSelected(1) that
		// follows from setCurrentItem then returns without repainting.
		if (curSelPage != pos)
		{
			for (int i = 0; i < lineViews.length; ++i)
			{

				if (i != pos)
				{
					lineViews[i].setVisibility(View.INVISIBLE);
					titleViews[i].setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
				}
				else
				{
					lineViews[i].setVisibility(View.VISIBLE);
					titleViews[i].setTextColor(Color.RED);
				}
			}
			curSelPage = pos;
		}
	}
}
