/*
 * A HorizontalScrollView that adds only the XML-inflation constructor, so it keeps all platform
 * scrolling behaviour.
 */
package com.torteren.prirorio.comic.ui.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
	
	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
