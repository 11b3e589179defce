package com.torteren.prirorio.comic.ui;

import android.app.Application;

import com.torteren.prirorio.comic.ui.db.DBManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用: holds what the screens share, the database, the image loader and a thread pool for
 * database work off the UI thread.
 */
public class ComicAppliaction extends Application {

	private DBManager dbManager;
	private ImageLoader imageLoader;
	private ExecutorService executorService;

	public synchronized DBManager getDBManager() {
		if (dbManager == null) {
			dbManager = new DBManager(this);
		}
		return dbManager;
	}

	public synchronized ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
		}
		return imageLoader;
	}

	public synchronized ExecutorService getExecutorService() {
		if (executorService == null) {
			executorService = Executors.newFixedThreadPool(3);
		}
		return executorService;
	}
}
