/*
 * Shows recommended apps, one row per AdApp with its title and an icon loaded by the shared
 * ImageLoader. getView reuses rows that are themselves ViewHolder frames.
 */
package com.torteren.prirorio.comic.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.AdApp;

import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;

import java.util.List;

public class TuiJianAppsAdapter extends BaseAdapter {

	private Context context;
	private List<AdApp> adApps;
	private ImageLoader imageLoader;

	/**
	 * Leaves adApps null, so getCount returns 0 and the list shows nothing.
	 */
	public TuiJianAppsAdapter() {
		super();
	}

	public TuiJianAppsAdapter(Context context, List<AdApp> adApps,
			ImageLoader imageLoader) {
		this.context = context;
		this.adApps = adApps;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return adApps == null ? 0 : adApps.size();
	}

	@Override
	public Object getItem(int position) {
		return adApps == null ? null : adApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A non-null convertView was built by this adapter, so it is cast straight back to
		// ViewHolder.
		if (convertView == null) {
			viewHolder = new ViewHolder(context);
		} else {
			viewHolder = (ViewHolder) convertView;
		}
		final AdApp adApp = adApps.get(position);
		viewHolder.tv_title.setText(adApp.getTitle());
		imageLoader.DisplayImage(adApp.getImg(), viewHolder.image_icon, true);

		return viewHolder;
	}

	/**
	 * Inflates tuijian_apps_item into the frame and keeps its icon and title views for reuse
	 * across binds.
	 */
	static class ViewHolder extends FrameLayout {
		public ImageView image_icon;
		public TextView tv_title;

		public ViewHolder(Context context) {
			super(context);
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutInflater.inflate(R.layout.tuijian_apps_item, this);
			image_icon = (ImageView) findViewById(R.id.image_icon);
			tv_title = (TextView) findViewById(R.id.tv_title);	
		}
	}
}
