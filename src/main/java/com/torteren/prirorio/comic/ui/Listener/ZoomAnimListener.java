/*
 * Locks the list view while a zoom animation starts or repeats, and unlocks it when the animation
 * ends or is cancelled. If bZoomNormal is true at that point, horizontal scroll is also reset to
 * 0.
 */
package com.torteren.prirorio.comic.ui.Listener;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import com.torteren.prirorio.comic.ui.ListView.MyVerticalListView;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ZoomAnimListener implements Animator.AnimatorListener {
	private MyVerticalListView listView;
	/**
	 * This is read only when the animation ends or is cancelled, so set it through the setter
	 * before or during the animation.
	 */
	private boolean bZoomNormal;
	@SuppressLint("ParserError") 
	public ZoomAnimListener(MyVerticalListView listView){
		this.listView = listView;
	}
	@Override
	public void onAnimationCancel(Animator arg0) {
		listView.setbLocked(false);
		if (bZoomNormal) {
			listView.setScrollX(0);
		}
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		listView.setbLocked(false);
		if (bZoomNormal) {
			listView.setScrollX(0);
		}
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
		listView.setbLocked(true);
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		listView.setbLocked(true);
	}
	public boolean isbZoomNormal() {
		return bZoomNormal;
	}
	public void setbZoomNormal(boolean bZoomNormal) {
		this.bZoomNormal = bZoomNormal;
	}

}
