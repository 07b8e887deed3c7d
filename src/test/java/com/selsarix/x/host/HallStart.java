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
		String main = launch == null ? null : launch.getComponent().getClassName();
		Class<? extends Activity> type = null;
		try {
			type = main == null ? null : Class.forName(main).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			HallHost.report.add("launcher " + main + ": not built yet, the hall UI does not compile");
		}
		for (String line : HallHost.report) {
			System.out.println(line);
		}
		if (type != null) {
			Activity activity = Robolectric.buildActivity(type, launch).setup().get();
			HallHost.idleUntil(() -> false, 3000);
			HallHost.printScreen(activity, "main");
		}
	}
}
