package com.torteren.prirorio.comic.ui.ListView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import com.torteren.prirorio.comic.ui.Listener.MyOnGestureListener;
import com.torteren.prirorio.comic.ui.Listener.ZoomAnimListener;

/**
 * 可缩放的竖直阅读列表: a tap zooms the list in or out (locked while the zoom runs, see
 * ZoomAnimListener); MyOnGestureListener pans a zoomed list sideways and tells a scroll from a tap.
 */
public class MyVerticalListView extends ListView {
	private static final float BIG_SCALE = 2f;
	private boolean bLocked = false;
	/** 1 after a touch went down, 0 once it turned into a scroll */
	private int clickState = 0;
	private boolean downFlag = false;
	private GestureDetector gestureDetector;
	private ZoomAnimListener zoomAnimListener;

	public MyVerticalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new MyOnGestureListener(this));
		zoomAnimListener = new ZoomAnimListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (bLocked) {
			return true;
		}
		gestureDetector.onTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downFlag = true;
			clickState = 1;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downFlag && clickState == 1) {
			// 单击：放大或者还原
			float scale = getScaleX() > 1 ? 1 : BIG_SCALE;
			zoomAnimListener.setbZoomNormal(scale == 1);
			ObjectAnimator zoom = ObjectAnimator.ofPropertyValuesHolder(this,
					PropertyValuesHolder.ofFloat("scaleX", scale), PropertyValuesHolder.ofFloat("scaleY", scale));
			zoom.addListener(zoomAnimListener);
			zoom.start();
		}
		return super.onTouchEvent(ev);
	}

	public void setbLocked(boolean bLocked) {
		this.bLocked = bLocked;
	}

	public void setClickState(int clickState) {
		this.clickState = clickState;
	}

	public void setDownFlag(boolean downFlag) {
		this.downFlag = downFlag;
	}

	/** 竖屏 */
	public boolean isScreenVertical() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
