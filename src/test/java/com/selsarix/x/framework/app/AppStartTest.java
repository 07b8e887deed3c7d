package com.selsarix.x.framework.app;

import com.selsarix.x.host.HallTestRunner;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.selsarix.x.host.HallHost;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(HallTestRunner.class)
public class AppStartTest {

	@Test
	public void onCreateWiresTheReceiversSoBroadcastsReachTheListeners() throws Exception {
		Application app = HallHost.start();
		assertTrue(app instanceof SelsarixApplication);
		final List<String> heard = new CopyOnWriteArrayList<String>();
		SelsarixApplication.addNetworkStateListener(connected -> heard.add("network " + connected));
		PackageChangeReceiver.getInstance().addListener(new PackageEventListener() {
			public void onPackageAdded(Intent intent) {
				heard.add("added " + intent.getData().getSchemeSpecificPart());
			}

			public void onPackageRemoved(Intent intent) {
				heard.add("removed " + intent.getData().getSchemeSpecificPart());
			}
		});
		SelsarixApplication.post(() -> {
			SelsarixApplication.waitForInit();
			heard.add("init");
		});

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
		assertTrue(heard.toString(), HallHost.idleUntil(() -> heard.size() == 3, 5000));
		assertTrue(heard.containsAll(List.of("network true", "removed com.example.game", "init")));
	}
}
