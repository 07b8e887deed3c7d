package com.selsarix.x.host;

import com.selsarix.x.stubs.log.LogServer;
import com.selsarix.x.stubs.store.StoreServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host: the stubs/ servers run once per JVM, started before any
 * Application is created (its onCreate already reports to the log server), and their classes are
 * shared with the sandbox, so tests read what they recorded. Each test begins with the app
 * started through HallHost, as the start command starts it.
 */
public class HallTestRunner extends RobolectricTestRunner {
	static {
		HallHost.startServers();
	}

	public HallTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Class<? extends TestLifecycle> getTestLifecycleClass() {
		return HallTestLifecycle.class;
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage(StoreServer.class.getPackage().getName())
				.doNotAcquirePackage(LogServer.class.getPackage().getName())
				.build();
	}
}
