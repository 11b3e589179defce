package com.torteren.prirorio.comic.ui.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the full height of its rows, so that it can sit inside a ScrollView.
 */
public class ScollableGridView extends GridView {

	public ScollableGridView(Context context) {
		super(context);
	}

	public ScollableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScollableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
