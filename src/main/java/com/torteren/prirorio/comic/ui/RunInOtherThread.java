package com.torteren.prirorio.comic.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * A thread with its own Looper; work posted to getHandler() runs on it, one piece at a time.
 */
public class RunInOtherThread extends Thread {

	private Handler handler;

	@Override
	public void run() {
		Looper.prepare();
		synchronized (this) {
			handler = new Handler();
			notifyAll();
		}
		Looper.loop();
	}

	/**
	 * Waits, once the thread is started, until its Looper is ready.
	 */
	public synchronized Handler getHandler() {
		while (handler == null) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return handler;
	}
}
