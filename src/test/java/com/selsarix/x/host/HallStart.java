package com.selsarix.x.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README "Start"); not a test, left out of the default test run.
 */
@RunWith(HallTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallStart {

	@Test
	public void start() throws Exception {
		Application app = HallHost.start();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (String line : HallHost.report) {
			System.out.println(line);
		}
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		HallHost.idleUntil(() -> false, 3000);
		HallHost.printScreen(activity, "main");
	}
}
