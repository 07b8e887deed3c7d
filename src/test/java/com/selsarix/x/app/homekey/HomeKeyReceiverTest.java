package com.selsarix.x.app.homekey;

import com.selsarix.x.host.HallTestRunner;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(HallTestRunner.class)
public class HomeKeyReceiverTest {
	private int presses;

	@Test
	public void homeKeyBroadcastsReachTheListenerAndRepeatsAreDropped() {
		Application app = RuntimeEnvironment.getApplication();
		HomeKeyReceiver receiver = HomeKeyReceiver.register(app);
		receiver.addListener(() -> presses++);

		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		ShadowLooper.idleMainLooper();
		assertEquals(1, presses);

		app.sendBroadcast(new Intent("com.android.sky.SendHotKey").putExtra("specialKey", 3));
		app.sendBroadcast(new Intent("com.android.sky.SendHotKey").putExtra("specialKey", 3));
		app.sendBroadcast(new Intent("com.android.sky.SendHotKey").putExtra("specialKey", 4));
		ShadowLooper.idleMainLooper();
		assertEquals("the repeat within 100 ms and other keys are dropped", 2, presses);

		HomeKeyReceiver.unregister(app, receiver);
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		ShadowLooper.idleMainLooper();
		assertEquals(2, presses);
	}
}
