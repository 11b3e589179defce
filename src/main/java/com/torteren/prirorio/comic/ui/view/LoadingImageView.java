/*
 * Loops four drawables as a frame animation. A java.util.Timer advances mIndex every 200 ms on its
 * own thread and posts setImageResource to the UI thread through the hosting Activity, so the
 * context must be an Activity. Animation starts in the constructor. Detaching pauses it, and
 * attaching resumes it only if it was running then.
 */
package com.torteren.prirorio.comic.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torteren.prirorio.comic.ui.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingImageView extends ImageView{
	

	/**
	 * Both are replaced by startAnim and nulled by stopAnim, so a null mTimer means no animation
	 * is scheduled.
	 */
	private TimerTask mTask;
	private Timer mTimer;
	private int mIndex = 0;
	
	public LoadingImageView(Context context) {
		super(context);
		init();
	}
	
	private boolean hasInit = false;
	private void init() {
		if (!hasInit) {
			hasInit = true;
			mTimer = new Timer();
			mTask = new TimerTask() {
				@Override
				public void run() {
					// Index wraps after the last frame (3 -> 0). The first tick moves from 0
					// to 1, so loading2 is the first frame set.
					final int index = (mIndex + 1) % mRes.length;
					mIndex = index;
					((Activity) getContext()).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							setImageResource(mRes[index]);
						}
					});
				}
			};
			mTimer.schedule(mTask, 0, 200);
			
		}
	}
	


	public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	

	private int[] mRes = {
			R.drawable.loading1,
			R.drawable.loading2,
			R.drawable.loading3,
			R.drawable.loading4
	};
	
	
	public void stopAnim() {
		// Cleared so that an explicit stop while detached is not undone when the view is attached
		// again.
		mRunOnAttach = false;
		if (mTask != null) {
			mTask.cancel();
			mTask = null;
		}
		if (mTimer != null) {
			
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	private boolean mRunOnAttach = false;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mRunOnAttach) {
			mRunOnAttach = false;
			startAnim();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Read before stopAnim, because stopAnim clears mRunOnAttach; restoring it afterwards lets
		// onAttachedToWindow restart only an animation that was running.
		boolean running = mTimer != null;
		stopAnim();
		mRunOnAttach = running;
		super.onDetachedFromWindow();
	}

	public void startAnim () {
		stopAnim();
		mTimer = new Timer();
		mTask = new TimerTask() {
			
			@Override
			public void run() {
				// mIndex is never reset, so a restart continues from the last shown frame.
				final int index = (mIndex + 1) % mRes.length;
				mIndex = index;
				((Activity) getContext()).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						setImageResource(mRes[index]);
					}
				});
			}
		};
		mTimer.schedule(mTask, 0, 200);
		
	}
	
	

}
