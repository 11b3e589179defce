/*
 * Wraps one LoadingImageView, created and added at construction, and ties its animation to this
 * layout's visibility.
 */
package com.torteren.prirorio.comic.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LoadingLinearLayout extends LinearLayout{

	private LoadingImageView mImageView;
	
	public LoadingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public LoadingLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public LoadingLinearLayout(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Guards init so the image view is added only once per instance.
	 */
	private boolean hasLoad = false;
	private void init(Context context) {
		if (!hasLoad) {
				hasLoad = true;
				mImageView = new LoadingImageView(context);
				addView(mImageView);
		}
	}
	
	@Override
	public void setVisibility(int visibility) {
		// INVISIBLE and GONE both stop the timer, while every VISIBLE call restarts it, since
		// startAnim stops first.
		if (visibility == View.VISIBLE) {
			mImageView.startAnim();
		} else {
			mImageView.stopAnim();
		}
		super.setVisibility(visibility);
		
	}

}
