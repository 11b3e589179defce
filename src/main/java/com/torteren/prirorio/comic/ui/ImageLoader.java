/*
 * Looks up each request in three tiers. First the memory LruCache is checked on the calling
 * thread. Then, on a pool of three threads, it tries the FileCache file, or the local path for
 * urls not starting with http, downloading into that file first if it is missing. imageViews maps
 * each view to the url it last asked for, and both the worker and show compare against it, so a
 * view reused for a new url drops older results. Decoded bitmaps reach the view through a
 * main-looper Handler.
 */
package com.torteren.prirorio.comic.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载: shows an image from memory, from the file cache or from the network (or from a
 * local file, for downloaded pages). An ImageView recycled for another url before its image came
 * keeps the newer one.
 */
public class ImageLoader {

	private LruCache<String, Bitmap> memoryCache;
	private FileCache fileCache;
	/**
	 * Weak keys let a discarded ImageView drop out of the map. The map is synchronized because
	 * workers read it while the UI thread writes it.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executorService = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		// an eighth of the heap for the bitmaps in memory
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Bytes per row times rows: for example, a 1000x1500 ARGB_8888 bitmap counts 4000
				// * 1500 = 6,000,000 bytes.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * 漫画页: the view becomes visible with its image, and the view in its tag (a progress bar or
	 * page number) is hidden.
	 */
	public void DisplayImage(String url, ImageView imageView) {
		DisplayImage(url, imageView, false);
	}

	/**
	 * @param thumb true for covers and banners, decoded at a reduced size
	 */
	public void DisplayImage(String url, ImageView imageView, boolean thumb) {
		// A null or empty url returns before the map is touched, so the view's earlier request can
		// still land.
		if (url == null || url.length() == 0) {
			return;
		}
		// Recorded before any lookup, so this becomes the only url that show accepts for the view.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			show(url, imageView, bitmap, thumb);
		} else {
			// The cache is keyed by url only, so a thumb and a full-size decode of the same url
			// share one entry, whichever was stored first.
			executorService.submit(new PhotoLoader(url, imageView, thumb));
		}
	}

	private void show(String url, ImageView imageView, Bitmap bitmap, boolean thumb) {
		if (!url.equals(imageViews.get(imageView))) {
			return;
		}
		imageView.setImageBitmap(bitmap);
		if (!thumb) {
			imageView.setVisibility(View.VISIBLE);
			if (imageView.getTag() instanceof View) {
				((View) imageView.getTag()).setVisibility(View.GONE);
			}
		}
	}

	private Bitmap getBitmap(String url, boolean thumb) {
		// Urls starting with http map to a cache file; anything else is read as a local path and
		// never fetched.
		File f = url.startsWith("http") ? fileCache.getFile(url) : new File(url);
		if (!f.exists() && url.startsWith("http")) {
			HttpURLConnection conn = null;
			InputStream is = null;
			OutputStream os = null;
			File tmp = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(10 * 1000);
				is = conn.getInputStream();
				// The download goes to a temp file in the cache folder and is renamed only when
				// complete, so a failed download leaves no partial file under the url's name.
				tmp = File.createTempFile("img", null, f.getParentFile());
				os = new FileOutputStream(tmp);
				byte[] buf = new byte[8192];
				int n;
				while ((n = is.read(buf)) > 0) {
					os.write(buf, 0, n);
				}
				os.close();
				is.close();
				// If the rename fails, the temp copy is removed and decodeFile below finds no file
				// and returns null.
				if (!tmp.renameTo(f)) {
					tmp.delete();
				}
			} catch (Exception e) {
				if (tmp != null) {
					tmp.delete();
				}
				return null;
			} finally {
				closeQuietly(os);
				closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 halves each side, so for example 800x600 decodes to 400x300, a quarter of
		// the memory.
		options.inSampleSize = thumb ? 2 : 1;
		return BitmapFactory.decodeFile(f.getPath(), options);
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}

	private class PhotoLoader implements Runnable {
		private String url;
		private ImageView imageView;
		private boolean thumb;

		PhotoLoader(String url, ImageView imageView, boolean thumb) {
			this.url = url;
			this.imageView = imageView;
			this.thumb = thumb;
		}

		@Override
		public void run() {
			// Skips the work if the view was given another url while this task waited in the
			// queue.
			if (!url.equals(imageViews.get(imageView))) {
				return;
			}
			final Bitmap bitmap = getBitmap(url, thumb);
			if (bitmap == null) {
				return;
			}
			// Cached even if the view has moved on, so a later request for this url is a memory
			// hit.
			memoryCache.put(url, bitmap);
			handler.post(new Runnable() {
				@Override
				public void run() {
					// show checks the view's url again on the main thread, since it may have
					// changed during the load.
					show(url, imageView, bitmap, thumb);
				}
			});
		}
	}
}
