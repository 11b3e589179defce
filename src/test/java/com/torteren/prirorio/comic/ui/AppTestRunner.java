package com.torteren.prirorio.comic.ui;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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

	/** A test's UserApiStandIn.setPaid reaches the stand-in that serves the server. */
	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("standin.UserApiStandIn").build();
	}
}
