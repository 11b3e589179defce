package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's update SDK (UmengUpdateAgent), whose update server can't be had: a check
 * finds no newer version. As with the SDK, the answer comes later on the main thread, to the
 * listener set at that time.
 */
public class UmengUpdateAgent {

	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(NO_UPDATE, null);
				}
			}
		});
	}

	/** Without the popup the listener decides what to show; with no update there is nothing to pop up. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Never reached: the stand-in has no update to show. */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
