/*
 * Binds chapters to buttons numbered from 1. A chapter that is paid and not yet bought shows its
 * price and stays clickable; all others hide the price and are disabled. Positions listed in
 * orders are drawn in red text. The click listener is attached once per inflated row, and each
 * button's tag holds its price TextView so the listener can reach it.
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
import java.util.List;

public class ChapterBuyAdapter extends BaseAdapter {
	

	private Context mContext;
	private ArrayList<ComicChapter> mChapters;
	private View.OnClickListener clickListener;
	private List<Integer> orders;

	public ChapterBuyAdapter(Context context, ArrayList<ComicChapter> allChapters,
			View.OnClickListener onClickListener, List<Integer> orders) {
		this.mContext = context;
		this.mChapters = allChapters;
		this.clickListener = onClickListener;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return mChapters.size();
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
		ViewHolder vh;
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.chapterlist_item, null);
			Button btn = (Button) view.findViewById(R.id.chapter_item_btn);
			TextView textView = (TextView) view.findViewById(R.id.chapter_item_flag);
			btn.setTag(textView);
			vh = new ViewHolder();
			vh.button = btn;
			vh.textView = textView;
			view.setTag(vh);
			btn.setOnClickListener(clickListener);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		vh.button.setText(String.valueOf(position+1));
		
		
		// orders holds zero-based row positions, not chapter numbers, so position 4 matches the
		// button labelled 5.
		if(orders.contains(position)){
			vh.button.setTextColor(Color.RED);
		}else{
			vh.button.setTextColor(Color.BLACK);
		}
		
		
		ComicChapter chapter = mChapters.get(position);
		// A chapter counts as unbought only when it is not free and isBuy is neither 1 nor 2. A
		// null isBuy counts as unbought.
		if (!chapter.getIsFree()
				&& !(chapter.getIsBuy() == null ? false : chapter.getIsBuy() == 1)
				&& !(chapter.getIsBuy() == null ? false : chapter.getIsBuy() == 2)) {
			vh.textView.setBackgroundColor(Color.rgb(255, 0, 119));
			// The price is multiplied by 100 and truncated to an int, so 0.5 becomes "50".
			vh.textView.setText((int) (chapter.getPrice() * 100) + "");
			vh.button.setEnabled(true);
			vh.textView.setVisibility(View.VISIBLE);
		} else {
			vh.textView.setVisibility(View.GONE);
			vh.button.setEnabled(false);
		}
		return view;
	}

	private class ViewHolder {
		public Button button;
		public TextView textView;
	}
}
