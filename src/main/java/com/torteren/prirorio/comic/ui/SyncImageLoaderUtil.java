/*
 * Loads bitmaps on a background handler thread and delivers them to an OnImageLoadListener through
 * a handler created when the loader is built. A memory LRU cache sits in front of an
 * external-storage file cache keyed by the MD5 of the URL, and the network is used only when both
 * miss. Callers gate loading with lock, unlock and restore. While firstLoad is off, only positions
 * inside the setLoadLimit window are fetched. Every decoded bitmap is rescaled to
 * GlobleData.screenWidth.
 */
package com.torteren.prirorio.comic.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.util.LruCache;

import com.torteren.prirorio.comic.ui.GlobalData.GlobleData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class SyncImageLoaderUtil {
	private LruCache<String, Bitmap> mMemoryCache;
	private Object lock = new Object();
	private volatile boolean mAllowLoad = true;
	private volatile boolean firstLoad = true;
	private int mStartLoadLimit = 0;
	private int mStopLoadLimit = 0;
	final Handler handler = new Handler();

	RunInOtherThread runInOutherThread;

	public SyncImageLoaderUtil(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		int memClass = manager.getMemoryClass();
		// use an eighth of the app's memory class (in bytes) for the cache
		int cacheSize = 1024 * 1024 * memClass / 8;

		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		runInOutherThread = new RunInOtherThread();
		runInOutherThread.start();
	}

	public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
		// An inverted window is ignored, and the previous limits stay in effect.
		if (startLoadLimit > stopLoadLimit) {
			return;
		}
		mStartLoadLimit = startLoadLimit;
		mStopLoadLimit = stopLoadLimit;
	}

	public void restore() {
		mAllowLoad = true;
		firstLoad = true;
	}

	/**
	 * Clearing firstLoad means that after unlock only positions inside the load window are
	 * fetched, until restore turns firstLoad back on.
	 */
	public void lock() {
		mAllowLoad = false;
		firstLoad = false;
	}

	public void unlock() {
		mAllowLoad = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public void loadImage(Integer t, String imageUrl,
			OnImageLoadListener listener) {
		final OnImageLoadListener mListener = listener;
		final String mImageUrl = imageUrl;
		final Integer mt = t;

		runInOutherThread.getHandler().post(new Runnable() {
			@Override
			public void run() {
				// block while loading is locked
				synchronized (lock) {
					// The wait runs only once, so after waking the flags are read again below
					// rather than assumed.
					if (!mAllowLoad) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				if (mAllowLoad && firstLoad) {
					loadImage(mImageUrl, mt, mListener);
				} else if (mAllowLoad && mt <= mStopLoadLimit
						&& mt >= mStartLoadLimit) {
					loadImage(mImageUrl, mt, mListener);
				}
			}
		});
	}

	private void loadImage(String mImageUrl, Integer mt,
			OnImageLoadListener mListener) {
		// A memory hit is posted straight back to the listener. A miss falls through to the disk
		// or network load.
		if (mImageUrl != null && mMemoryCache.get(mImageUrl) != null) {
			final Bitmap bitmap = mMemoryCache.get(mImageUrl);
			if (bitmap != null) {
				handler.post(new Runnable() {
					public void run() {
						if (mAllowLoad) {
							mListener.onImageLoad(mt, bitmap);
						}
					}
				});
				return;
			}
		}
		try {
			final Bitmap bitmap;
			bitmap = loadImageFromUrl(mImageUrl);
			if (bitmap != null) {
				mMemoryCache.put(mImageUrl, bitmap);
			}
			// A null bitmap, such as from a non-200 response or a failed decode, is still passed
			// to onImageLoad, and only IOException leads to onError.
			handler.post(new Runnable() {
				public void run() {
					if (mAllowLoad) {
						mListener.onImageLoad(mt, bitmap);
					}
				}
			});
		} catch (IOException e) {

			// Unlike onImageLoad, onError is delivered even while loading is locked.
			handler.post(new Runnable() {
				public void run() {
					mListener.onError(mt);
				}
			});
			e.printStackTrace();
		}

	}

	public static Bitmap loadImageFromUrl(String url) throws IOException {
		Bitmap bitmap = null;
		HttpURLConnection conn;
		InputStream is = null;
		URL m;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File cacheFile = new File(Environment.getExternalStorageDirectory()
					+ "/Comic123/"
					+ MD5Util.getMD5String(url.getBytes()));
			if (cacheFile.exists()) {
				FileInputStream fis = new FileInputStream(cacheFile);
				bitmap = BitmapFactory.decodeStream(fis);
				fis.close();
			} else {
				m = new URL(url);
				conn = (HttpURLConnection) m.openConnection();
				RandomAccessFile radomAcessFile = null;
				boolean saved = false;
				try {
					conn.setRequestMethod("GET");
					conn.setReadTimeout(6 * 1000);
					// With any status other than 200, no cache file is created and the method
					// returns null.
					if (conn.getResponseCode() == 200) {
						is = conn.getInputStream();
						if (is != null) {
							radomAcessFile = new RandomAccessFile(
									cacheFile, "rw");
							ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
							byte[] buff = new byte[1024];
							int rc = 0;
							while ((rc = is.read(buff)) > 0) {
								swapStream.write(buff, 0, rc);
							}
							byte[] in_b = swapStream.toByteArray();
							// The whole body is buffered in memory, then decoded and written raw
							// to the cache file.
							bitmap = BitmapFactory.decodeByteArray(in_b, 0, in_b.length);
							radomAcessFile.write(in_b);
							saved = true;
						}
					}
				} finally {
					if (radomAcessFile != null) {
						try {
							radomAcessFile.close();
						} catch (IOException e) {
							saved = false;
						}
						// A file that was opened but not fully written and closed is deleted, so a
						// partial download is never read back as a cache hit.
						if (!saved) {
							cacheFile.delete();
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					conn.disconnect();
				}
			}

		} else {
			m = new URL(url);
			is = (InputStream) m.getContent();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		}

		if (bitmap != null) {
			// Files on disk keep the original size, so each load is rescaled here. For example, a
			// width of 480 on a 720-pixel screen gives a scale of 1.5, applied to both axes.
			int bmwidth = bitmap.getWidth();
			int bmheight = bitmap.getHeight();
			// scale the image to the screen width
			float scale = (GlobleData.screenWidth * 1.0f) / (bmwidth);

			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bmwidth, bmheight,
					matrix, true);
		}
		return bitmap;
	}

	public interface OnImageLoadListener {
		public abstract void onImageLoad(Integer t, Bitmap bitmap);

		public abstract void onError(Integer t);
	}

}
