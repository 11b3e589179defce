/*
 * Drives scrolling of a MyVerticalListView from gesture callbacks. When the view is scaled up,
 * onScroll and onFling pan it horizontally with scrollBy and keep scrollX between two bounds
 * worked out from the scale, the translation and the stored screen width. At scale 1 on a vertical
 * screen, onScroll instead steps toward the next item. The fling animation is kept in a field so
 * that onDown can stop it on the next touch, and every callback returns false.
 */
package com.torteren.prirorio.comic.ui.Listener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;
import com.torteren.prirorio.comic.ui.ListView.MyVerticalListView;

@SuppressLint("NewApi")
public class MyOnGestureListener implements GestureDetector.OnGestureListener {
	
	private MyVerticalListView listView;
	private int width;
	private ValueAnimator fadeAnim;
	public MyOnGestureListener(MyVerticalListView listview){
		listView = listview;
		width = GlobleData.screenWidth;
	}
	
	public boolean onDown(MotionEvent e) {
		if (fadeAnim!=null) {
			if (fadeAnim.isRunning()) {
				fadeAnim.cancel();
			}
		}
		return false;
	}
	
	@SuppressLint("NewApi")
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (listView.getScaleX() == 1.0f) {
			listView.setFriction(0.02f);
		} else {
			
			
		// Zoomed fling: speed starts at velocityX/1200 pixels per millisecond and falls linearly
		// to 0 over |velocityX|/0.3 ms. Each frame scrolls by the current speed times the time
		// since the last frame. For example, velocityX 1200 gives 1 px/ms fading to 0 over 4000
		// ms.
		listView.setFriction(0.002f);
		
		// 计算真实的放大以后的宽度（即为实际滚动界限）
		float scaleX = listView.getScaleX();
		// With width 1000, scaleX 2 and translation 0, the bounds are (0 - 500)/2 = -250 and -250
		// + 1000*1/2 = 250, so scrollX is held within [-250, 250].
		int scrollMax = (int) ((listView.getTranslationX() - width*(scaleX-1)/2)/scaleX);//缩放后X轴左部折叠长度 
		int scrollMin = (int) (scrollMax + width*(scaleX-1)/scaleX);//缩放后X轴的尾部折叠长度
		// 设置动画执行时间
		int duration = (int)Math.abs(velocityX/0.3f);
		fadeAnim = ObjectAnimator.ofFloat(velocityX/1200, 0.0f);
		fadeAnim.setDuration(duration);
		fadeAnim.setInterpolator(new LinearInterpolator());
		
		fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			int scrollMaxX=scrollMax;
			int scrollMaxY=scrollMin;
			long lastPlayTime=0;
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float)animation.getAnimatedValue();
				float newProgress = value*(animation.getCurrentPlayTime()-lastPlayTime);
				lastPlayTime = animation.getCurrentPlayTime();
				listView.scrollBy((int)-newProgress, 0);
			// Hitting either bound pins scrollX there and cancels the fling.
			if (listView.getScrollX() <= scrollMaxX) {
				listView.setScrollX(scrollMaxX);
				fadeAnim.cancel();
			} else if (listView.getScrollX() >= scrollMaxY) {
				listView.setScrollX(scrollMaxY);
				fadeAnim.cancel();
			}
		}
	});
		fadeAnim.start();
		}
	return false;
	}

	public void onLongPress(MotionEvent e) {

	}
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		listView.setClickState(0);
		listView.setDownFlag(false);
		if (listView.getScaleX() > 1.0f && !listView.isScreenVertical()) {
			// 手动左右滚动
			listView.scrollBy((int) distanceX, 0);
			// 计算真实的放大以后的宽度（即为实际滚动界限）
			float scaleX = listView.getScaleX();

			int scrollMaxX = (int) ((listView.getTranslationX() - width*(scaleX-1)/2)/scaleX);//缩放后X轴左部折叠长度 
			int scrollMaxY = (int) (scrollMaxX + width*(scaleX-1)/scaleX);//缩放后X轴的尾部折叠长度
			
			 
			if (listView.getScrollX() <= scrollMaxX) {
				listView.setScrollX(scrollMaxX);
			} else if (listView.getScrollX() >= scrollMaxY) {
				listView.setScrollX(scrollMaxY);
			}
		}
		if (listView.getScaleX() == 1.0f && listView.isScreenVertical()) {
			// This runs on every scroll event, and each time it targets one past the first visible
			// item.
			listView.smoothScrollToPosition(listView.getFirstVisiblePosition()+1);
		}
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
