/*
 * Lays out a chapter picker for downloading: each chapter becomes a numbered button, coloured by
 * its volume value, with a flag shown for paid chapters not yet bought. One click listener from
 * the caller is shared by every button. Each button carries its row's flag TextView as its tag so
 * that listener can reach it.
 */
package com.torteren.prirorio.comic.ui.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import com.torteren.prirorio.comic.ui.R;

import java.util.ArrayList;

public class chapterDownLoadAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ComicChapter> mChapters;
	LayoutInflater inflater;
	private View.OnClickListener clickListener;

	public chapterDownLoadAdapter(Context context,
			ArrayList<ComicChapter> allChapters, View.OnClickListener onClickListener) {
		super();
		this.mContext = context;
		this.mChapters = allChapters;
		this.clickListener = onClickListener;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mChapters == null ? 0 : mChapters.size();
	}

	@Override
	public Object getItem(int position) {
		return mChapters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Lookups and listener wiring happen only when a row is first inflated; reused rows
			// keep their ViewHolder in the view tag and the same shared listener.
			convertView = inflater.inflate(R.layout.downloaditem_layout, null);
			Button button = (Button) convertView.findViewById(R.id.download_item_btn);
			TextView textView = (TextView) convertView
					.findViewById(R.id.download_item_flag);
			button.setTag(textView);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.button = button;
			viewHolder.textView = textView;
			convertView.setTag(viewHolder);
			button.setOnClickListener(clickListener);
		}

		ViewHolder vh = (ViewHolder) convertView.getTag();
		// Labels are 1-based, so position 0 shows 1.
		vh.button.setText(String.valueOf(position + 1));

		ComicChapter chapter = mChapters.get(position);
		// A vol of exactly 0 gives the red tone; null or any other value gives grey.
		if (chapter.getVol() != null && chapter.getVol()==0) {
			vh.button.setTextColor(Color.rgb(246, 72, 71));
		} else {
			vh.button.setTextColor(Color.rgb(158, 158, 158));
		}
		// 收费且未购买的分话显示标记
		if (!chapter.getIsFree()
				&& (chapter.getIsBuy() == null || chapter.getIsBuy() == 0)) {
			// A null or 0 isBuy counts as not bought; a paid chapter with isBuy 1, for example,
			// hides the flag.
			vh.textView.setVisibility(View.VISIBLE);
		} else {
			vh.textView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		public Button button;
		public TextView textView;
	}

}
