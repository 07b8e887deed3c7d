package com.selsarix.x.service.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.liteconfig.LiteConfigService;
import com.selsarix.x.service.liteconfig.aidl.ILiteConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(HallTestRunner.class)
public class PushConfigTest {

	@Test
	public void configKeepsValuesAndVersions() throws Exception {
		Application app = HallHost.start();
		ILiteConfigService config = new LiteConfigService(app);
		config.setValue("session", "s-1");
		config.setVersion("tb_test", 3);
		ILiteConfigService again = new LiteConfigService(app);
		assertEquals("s-1", again.getValue("session", ""));
		assertEquals(3, again.getVersion("tb_test", 0));
		assertEquals("none", again.getValue("no_such_key", "none"));
	}

	@Test
	public void pushRegistersAndRebroadcastsMessages() throws Exception {
		Application app = HallHost.start();
		final List<String> heard = new CopyOnWriteArrayList<String>();
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getStringExtra("litepush_msg_key"));
			}
		}, new IntentFilter("litepush_msg_action"), Context.RECEIVER_NOT_EXPORTED);

		// The app's start (InitServicesTask) made the forwarder, which registers for push.
		Field instance = PushReceiver.class.getDeclaredField("instance");
		instance.setAccessible(true);
		assertTrue(HallHost.idleUntil(() -> instance.get(null) != null && ((PushReceiver) instance.get(null)).regId == 1, 5000));
		app.sendBroadcast(new Intent("com.selsarix.push.BC.MSG").putExtra("MSG_RESULT_KEY", "hello"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("hello"), heard);
	}
}
