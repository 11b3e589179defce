/*
 * Lists featured topics, each row showing a title over a semi-transparent strip and an image
 * loaded by the shared ImageLoader. One placeholder bitmap, decoded in the constructor, fills
 * every row until its own image arrives.
 */
package com.torteren.prirorio.comic.ui.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.Special;

import com.torteren.prirorio.comic.ui.ImageLoader;
import com.torteren.prirorio.comic.ui.R;

import java.util.List;

/**
 * 专题列表适配器
 */
public class SpecialListAdapter extends BaseAdapter {

	private Context context;
	private List<Special> specials;
	private ImageLoader imageLoader;
	/**
	 * Decoded once and shared by all rows so getView never decodes the resource on a bind.
	 */
	private Bitmap defaultBm;

	public SpecialListAdapter(Context context,List<Special> specials,ImageLoader imageLoader) {
		super();
		this.context = context;
		this.specials = specials;
		this.imageLoader = imageLoader;
		// context must be non-null here because its resources are read during construction.
		this.defaultBm = BitmapFactory.decodeResource(context.getResources(), R.drawable.gallery_ad_loading);
	}

	@Override
	public int getCount() {
		return specials==null?0:specials.size();
	}

	@Override
	public Object getItem(int position) {
		return specials==null?null:specials.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder(context);
		} else {
			viewHolder = (ViewHolder) convertView;
		}
		Special special = specials.get(position);
		String url = special.getImg2();

		viewHolder.tv_title.setText(special.getTitle());
		// Alpha runs from 0 to 255, so 150 leaves the strip's background about 59% opaque. The
		// layout must give this view a background, since getBackground is used without a null
		// check.
		viewHolder.layout.getBackground().setAlpha(150);
		viewHolder.image.setImageBitmap(defaultBm);
		imageLoader.DisplayImage(url, viewHolder.image,true);
		return viewHolder;
	}

	/**
	 * Static, so rows hold no reference to the adapter; the constructor inflates
	 * book_special_list_item into the frame and caches its three child views.
	 */
	static class ViewHolder extends FrameLayout {
		public ImageView image;
		public TextView tv_title;
		public LinearLayout layout;

		public ViewHolder(Context context) {
			super(context);
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutInflater.inflate(R.layout.book_special_list_item, this);
			image = (ImageView) findViewById(R.id.image);
			tv_title = (TextView) findViewById(R.id.tv_title);
			layout = (LinearLayout) findViewById(R.id.layout);

		}
	}
}
