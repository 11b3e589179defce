/*
 * Feeds a ViewPager one inflated special_detail_item per Special in the given list.
 * instantiateItem builds a page and attaches it to the container, and destroyItem detaches it. The
 * page view itself is the key that isViewFromObject matches.
 */
package com.torteren.prirorio.comic.ui.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.Special;

import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 专题详情: one page per special, with its picture, introduction and date.
 */
public class SpecialViewPagerAdapter extends PagerAdapter {

	private Context context;
	private List<Special> specials;
	private ImageLoader imageLoader;

	/**
	 * Holds the caller's list itself, so changes to it reach the pager only after
	 * notifyDataSetChanged.
	 */
	public SpecialViewPagerAdapter(Context context, List<Special> specials, ImageLoader imageLoader) {
		this.context = context;
		this.specials = specials;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return specials.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Special special = specials.get(position);
		// attachToRoot is false so that the view is attached only once, by the addView below.
		View view = LayoutInflater.from(context).inflate(R.layout.special_detail_item, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.special_image);
		TextView description = (TextView) view.findViewById(R.id.tv_description);
		TextView time = (TextView) view.findViewById(R.id.tv_time);
		// In thumb mode the image is decoded at half size, and the view's visibility is left as
		// the layout sets it.
		imageLoader.DisplayImage(special.getImg(), image, true);
		description.setText(special.getIntro());
		// Without a publish time the date view keeps whatever the layout gives it.
		if (special.getPubTime() != null) {
			// Formats as yyyy-MM-dd in the device's default time zone.
			time.setText(new SimpleDateFormat("yyyy-MM-dd").format(special.getPubTime()));
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
