package com.selsarix.x.host;

import java.lang.reflect.Method;

import org.robolectric.DefaultTestLifecycle;

/**
 * Starts the app through the host's part before each test, as the start command does.
 */
public class HallTestLifecycle extends DefaultTestLifecycle {
	@Override
	public void beforeTest(Method method) {
		super.beforeTest(method);
		try {
			HallHost.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
