package com.torteren.prirorio.comic.ui;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import cn.prirorio.mobilecms.ApiServer;

/**
 * Runs the app under Robolectric against the API server, which this runner starts outside
 * Robolectric's sandbox (in the test JVM's own class loader) before the first test, unless
 * -Dfenghui.interface.url names a server already running.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		try {
			if (System.getProperty("fenghui.interface.url") == null) {
				ApiServer.start();
			}
		} catch (Exception e) {
			throw new InitializationError(e);
		}
	}
}
