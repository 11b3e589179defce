package com.torteren.prirorio.comic.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.torteren.prirorio.comic.ui.ListView.ScollableGridView;

/**
 * A two-column grid with header views above it. The headers take no grid positions, so a click
 * reports the position in the adapter.
 */
public class GridViewHeader extends LinearLayout {

	private ScollableGridView gridView;

	public GridViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		gridView = new ScollableGridView(context);
		gridView.setNumColumns(2);
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** the header goes below the headers added before it, above the grid */
	public void addHeaderView(View v) {
		addView(v, getChildCount() - 1);
	}

	public void setAdapter(ListAdapter adapter) {
		gridView.setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return gridView.getAdapter();
	}

	public void setSelector(Drawable selector) {
		gridView.setSelector(selector);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		gridView.setOnItemClickListener(listener);
	}
}
