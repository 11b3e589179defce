package com.torteren.prirorio.comic.ui.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 漫画页: one of ComicScrollView's three pages (comic_scrollview_item_layout). A fling turns the
 * page through the PageInterface (a zoomed page needs a faster one), a double tap zooms the page in
 * or out, and a zoomed page follows the finger within its edges. While locked it takes every touch
 * and does nothing with it.
 */
public class ScaleFrameLayout extends FrameLayout {
	private static final float BIG_SCALE = 2f;
	private int mWidth, mHeight;
	private ComicScrollView.PageInterface pageInterface;
	private boolean lock = false;
	private GestureDetector gestureDetector;

	public ScaleFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return pageInterface != null && pageInterface.pageUpDown(velocityX, getScaleX() > 1);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScaleX() > 1 ? 1 : BIG_SCALE;
				setScaleX(scale);
				setScaleY(scale);
				// 缩回原大小时回到中间的位置
				setX(0);
				setY(0);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getScaleX() > 1) {
					// 放大后能移出屏幕的部分，左右各一半
					float maxX = (getScaleX() - 1) * mWidth / 2;
					float maxY = (getScaleY() - 1) * mHeight / 2;
					setX(Math.max(-maxX, Math.min(maxX, getX() - distanceX)));
					setY(Math.max(-maxY, Math.min(maxY, getY() - distanceY)));
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (lock) {
			return true;
		}
		return gestureDetector.onTouchEvent(event);
	}

	public void setmWidth(int mWidth) {
		this.mWidth = mWidth;
	}

	public void setmHeight(int mHeight) {
		this.mHeight = mHeight;
	}

	public void setPageInterface(ComicScrollView.PageInterface pageInterface) {
		this.pageInterface = pageInterface;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}
}
