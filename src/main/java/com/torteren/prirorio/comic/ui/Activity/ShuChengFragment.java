/*
 * Bookstore screen with five tabs in a horizontally scrolling title bar above a ViewPager of five
 * fragments. The textViews, underlines and fragments arrays share index order 0–4. Title taps read
 * their index from the view tag and go through selItem, which changes the page and the highlight.
 * Swipes reach changeUnderLine through onPageSelected. changeUnderLine scrolls the title bar and
 * colours the selected tab red with its underline shown, and greys the rest. onDestroy drops every
 * view and fragment reference.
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
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.torteren.prirorio.comic.ui.R;
import com.torteren.prirorio.comic.ui.util.ViewPagerUtil;

/**书城类
 */
public class ShuChengFragment extends Fragment
{

	private TextView tuijian;
	private TextView xianmian;
	private TextView paihang;
	private TextView quanbu;
	private TextView zhuanti;
	private TextView[] textViews;	//顶部显示tuijian、xianmian、paihang、quanbu、zhuanti的TextView
	
	private View underline1;
	private View underline2;
	private View underline3;
	private View underline4;
	private View underline5;
	private View[] underlines;

	private View.OnClickListener clickListener;
	private ViewPager viewPager;
	private int curSelItemNum;
	private int lineWidth;
	private HorizontalScrollView title;
	private MyPagerAdapter pagerAdapter;
	private Fragment[] fragments;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.shucheng_fragment, container, false);
		tuijian = (TextView)view.findViewById(R.id.tuijian);
		xianmian = (TextView)view.findViewById(R.id.xianmian);
		paihang = (TextView)view.findViewById(R.id.paihang);
		quanbu = (TextView)view.findViewById(R.id.quanbu);
		zhuanti = (TextView)view.findViewById(R.id.zhuanti);
		textViews = new TextView[]{tuijian,xianmian,paihang,quanbu,zhuanti};
		clickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The tag is the index set in the loop below.
				int index = (Integer)view.getTag();
				selItem(index);
			}
		};
		
		// If any title view is missing, the method returns here, leaving the underlines, title bar
		// and pager unset.
		for(int i=0;i<5;i++)
		{
			if(textViews[i] == null)
			{
				return view;
			}
			textViews[i].setTag(i);
			textViews[i].setOnClickListener(clickListener);
		}
		underline1 = view.findViewById(R.id.underline1);
		underline2 = view.findViewById(R.id.underline2);
		underline3 = view.findViewById(R.id.underline3);
		underline4 = view.findViewById(R.id.underline4);
		underline5 = view.findViewById(R.id.underline5);
		underlines = new View[]{underline1,underline2,underline3,underline4,underline5};
		title = (HorizontalScrollView)view.findViewById(R.id.shucheng_title);
		// Measuring with both specs 0 means UNSPECIFIED, so the width is the view's own preferred
		// width. lineWidth is one fifth of it; for example, 1000 px gives 200.
		int w = 0;
		int h = 0;
		view.measure(w, h);
		int width = view.getMeasuredWidth();
		lineWidth = width / 5;
		fragments = new Fragment[]{new TuijianFragment(),new XianmianFragment(),new PaihangFragment(),new QuanbuFragment(),new ZhuantiFragment()};
		viewPager = (ViewPager) view.findViewById(R.id.shucheng_viewpager);
		// A limit of 5 covers the other four pages, so none of the five fragments is destroyed
		// while swiping.
		viewPager.setOffscreenPageLimit(5);
		pagerAdapter = new MyPagerAdapter(getFragmentManager());
		ViewPagerUtil.setAdapterLater(viewPager, pagerAdapter);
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
				changeUnderLine(pos);
			}
		});
		// Paints tab 0 as selected, with no scroll, before any user input.
		changeUnderLine(0);
		return view;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	private void changeUnderLine(int index)
	{
		// Tabs 0 and 1 scroll to 0, and later tabs scroll one tab-width less than their own start.
		// With lineWidth 200, index 2 scrolls to 200 and index 4 to 600.
		int m = 0;
		if(index >= 2)
		{
			m = index -1;
		}
		title.smoothScrollTo(lineWidth * m, title.getScrollY());
		for(int i=0;i<5;i++)
		{
			if(i == index)
			{
				underlines[i].setVisibility(View.VISIBLE);
				textViews[i].setTextColor(Color.rgb(246, 72, 71));
			}
			else
			{
				underlines[i].setVisibility(View.INVISIBLE);
				textViews[i].setTextColor(Color.rgb(158, 158, 158));
			}
		}
		// Stored so that selItem can ignore taps on the tab already shown.
		curSelItemNum = index;
	}
	
	private void selItem(int index)
	{
		// curSelItemNum starts at 0, matching the changeUnderLine(0) call in onCreateView, so
		// tapping the first tab at startup does nothing.
		if(index != curSelItemNum)
		{
			viewPager.setCurrentItem(index);
			changeUnderLine(index);
		}
	}

	private class MyPagerAdapter extends FragmentPagerAdapter
	{

		public MyPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			// The same fragment instances are returned each time, so pages keep their state.
			return fragments[position];
		}

		@Override
		public int getCount()
		{
			return fragments.length;
		}
		
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		tuijian = null;
		xianmian = null;
		paihang = null;
		quanbu = null;
		zhuanti = null;
		textViews = null;
		underline1 = null;
		underline2 = null;
		underline3 = null;
		underline4 = null;
		underline5 = null;
		underlines = null;
		clickListener = null;
		viewPager = null;
		pagerAdapter = null;
		fragments = null;
	}

}
