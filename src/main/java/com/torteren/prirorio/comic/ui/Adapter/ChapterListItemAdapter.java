/*
 * Binds chapters to buttons numbered from 1 and styles each one by its vol value and by the
 * display mode held in flag. Mode 1 gives vol 1 and vol 3 chapters the alternate selector. Mode 2
 * gives that selector to every position present in orders. setFlag and SetListener change this
 * state, and the change applies to rows bound afterwards.
 */
package com.torteren.prirorio.comic.ui.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import com.torteren.prirorio.comic.ui.R;

import java.util.ArrayList;

/** 目录章节vpi页的适配器 */
public class ChapterListItemAdapter extends BaseAdapter {
	

	private Context mContext;
	private ArrayList<ComicChapter> mChapters;
	private View.OnClickListener clickListener;
	/**
	 * Keyed by row position. Only whether a key is present is checked; the stored value is never
	 * read.
	 */
	private SparseArray<Integer> orders;
	private int flag;
	LayoutInflater inflater;

	public ChapterListItemAdapter(Context context, ArrayList<ComicChapter> allChapters,
			View.OnClickListener onClickListener, SparseArray<Integer> orders, int flag) {
		this.mContext = context;
		this.mChapters = allChapters;
		this.clickListener = onClickListener;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.flag=flag;
		this.orders=orders;
		
	}

	public void SetListener(View.OnClickListener onClickListener) {
		clickListener = onClickListener;
	}
	public void setFlag(int flag){
		this.flag=flag;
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
		View view = convertView;
		ViewHolder vh;
		if (view == null) {
			view = inflater.inflate(R.layout.chapterlist_item, null);
			Button btn = (Button) view.findViewById(R.id.chapter_item_btn);
			TextView textView = (TextView) view.findViewById(R.id.chapter_item_flag);
			// The button's tag holds this TextView, and the TextView's tag later holds the vol
			// class: 0 for main chapters and 1 for vol 1 or 3. A handler given the button can
			// therefore read both.
			btn.setTag(textView);
			vh = new ViewHolder();
			vh.button = btn;
			vh.textView = textView;
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		vh.button.setText(String.valueOf(position + 1));
		
		ComicChapter chapter = mChapters.get(position);
		if (chapter.getVol() != null) {// 判断是否按VOL分类显示
			if (chapter.getVol() == 0) {// 正集
				vh.button.setBackgroundResource(R.drawable.chapter_list_btn_selector);
				vh.button.setTextColor(Color.rgb(246, 72, 71));
				vh.textView.setTag(Integer.valueOf(0));
			} else if ((chapter.getVol() == 3) || (chapter.getVol() == 1)) {// 番外
				if (flag==1) {// 倒着排
					vh.button.setBackgroundResource(R.drawable.chapter_list_btn_selector2);
					vh.button.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));// 番外
					// 文字颜色
					vh.textView.setTag(Integer.valueOf(1));
				} else {
					vh.button.setBackgroundResource(R.drawable.chapter_list_btn_selector);
					vh.button.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
					vh.textView.setTag(Integer.valueOf(1));
				}
			}
			vh.button.setEnabled(true);
		} else {
			vh.button.setBackgroundResource(R.drawable.chapter_list_btn_selector);
			vh.button.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
		}

		// Both branches hide the flag TextView. A paid chapter that is unbought, or whose isBuy is
		// null, is also reset to the default selector.
		if (!chapter.getIsFree()
				&& (chapter.getIsBuy() == null ? true : chapter.getIsBuy() == 0)) {// 买过之后不显示了
			vh.button.setBackgroundResource(R.drawable.chapter_list_btn_selector);
			vh.textView.setVisibility(View.GONE);
		} else {
			vh.textView.setVisibility(View.GONE);
		}
		// The listener is set on every bind, so one passed later through SetListener also reaches
		// recycled buttons.
		if (clickListener != null) {
			vh.button.setOnClickListener(clickListener);
		}
		
		
		// In mode 2 this overrides the backgrounds chosen above. A position present in orders,
		// such as key 3 for the button labelled 4, gets the alternate selector.
		if(flag==2){
			if(orders.get(position)!=null){
				vh.button.setBackgroundResource(R.drawable.chapter_list_btn_selector2);
			}else{
				vh.button.setBackgroundResource(R.drawable.chapter_list_btn_selector);
			}
		}
		
		return view;
	}

	private class ViewHolder {
		public Button button;
		public TextView textView;
	}
}
