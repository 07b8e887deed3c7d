package com.obbetia.logsdk.dispatch;

import com.selsarix.x.host.HallTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.obbetia.logsdk.api.LogSdk;
import com.obbetia.logsdk.report.ErrorReporter;
import com.obbetia.logsdk.report.LogReporter;
import com.obbetia.logsdk.util.Md5Util;
import com.selsarix.x.stubs.log.LogServer;
import com.umeng.analytics.b;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HallTestRunner.class)
public class LogSdkTest {
	/** The app id that the app's start gives the log SDK. */
	private static final String APP = "com.selsarix.x.app.hall";

	/** The first log with this tag that reached the stand-in, as its fields after the tag. */
	private static List<String> awaitLog(String tag) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (LogServer.Packet packet : LogServer.packets) {
				assertEquals(APP, packet.appId);
				for (String[] log : packet.logs) {
					if (log[0].equals(tag)) {
						return Arrays.asList(log).subList(1, log.length);
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + tag + " log reached the server");
	}

	@Test
	public void hallReportsReachTheServerAsPackets() throws Exception {
		LogReporter.reportStart("gouwu", 1000);
		LogReporter.reportStop("gouwu", 1000, 9000, 5000);
		LogReporter.reportAppLaunch("gouwu", "Title", "com.x.app", 3000);
		ErrorReporter.report("store api", "timeout");

		List<String> appStart = awaitLog("ASAppStart");
		assertEquals(Arrays.asList(APP, "5.0", ""), appStart.subList(0, 3));
		assertEquals(Arrays.asList(Build.BRAND, Build.MANUFACTURER, Build.MODEL), appStart.subList(4, 7));
		assertEquals(Arrays.asList(APP, "", Build.MANUFACTURER, Build.MODEL, "gouwu", "1000"), awaitLog("ASCenterStart"));
		assertEquals(Arrays.asList("gouwu", "1000", "9000", "5000"), awaitLog("ASCenterStop").subList(4, 8));
		assertEquals(Arrays.asList("gouwu", "Title", "com.x.app", "3000"), awaitLog("ASCenterAppStart").subList(4, 8));
		assertEquals(Arrays.asList("store api", "timeout"), awaitLog("ASInterfaceError").subList(4, 6));
		// The stand-in answers the address request only when its token matches the seqno sent.
		for (int i = 0; i < 200 && LogServer.addressRequests.isEmpty(); i++) {
			Thread.sleep(50);
		}
		Map<String, String> request = LogServer.addressRequests.get(0);
		assertEquals(APP, request.get("deviceid"));
		assertEquals(Md5Util.md5("GetSvcIP_" + APP + "_" + request.get("seqno")), request.get("token"));
	}

	@Test
	public void pageStopReportsTheTimeSinceItsStart() throws Exception {
		LogReporter.reportPageStart("detail");
		String rows = "select * from timelong where module='detail'";
		for (int i = 0; i < 100 && SqliteLogStore.getInstance().query(rows).isEmpty(); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(30);
		LogReporter.reportPageStop("detail");

		List<String> page = awaitLog("ASPageTimelong");
		assertEquals("detail", page.get(3));
		long duration = Long.parseLong(page.get(5)) - Long.parseLong(page.get(4));
		assertTrue(duration >= 30);
		assertEquals(String.valueOf(duration), page.get(6));
		assertTrue(SqliteLogStore.getInstance().query(rows).isEmpty());
	}

	@Test
	public void phoneLogReporterPostsItsEventsOverHttp() throws Exception {
		new PhoneLogReporter().start();
		PhoneLogReporter.eventQueue.add(new LogEntry("ASPhoneEvent", null, new String[]{"a", "b"}));
		synchronized (PhoneLogReporter.eventQueue) {
			PhoneLogReporter.eventQueue.notify();
		}
		for (int i = 0; i < 200 && LogServer.posts.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals("/logaccesshttp/rest/logpack/TV/", LogServer.posts.get(0).path);
		assertEquals("[[\"ASPhoneEvent\",\"a\",\"b\"]]", LogServer.posts.get(0).body);
	}

	@Test
	public void serviceEventsAreRecordedAsUmengEvents() {
		LogSdk.logAppEvent(-1, "com.x.app", "App", "installed", "");
		LogSdk.logError("INSTALL_FAILED_INVALID_APK");

		String event = b.calls.get(b.calls.size() - 2);
		assertTrue(event, event.startsWith("event appStatusNew {") && event.contains("appPackage=com.x.app") && event.contains("status=installed"));
		assertEquals("event INSTALL_FAILED_INVALID_APK", b.calls.get(b.calls.size() - 1));
	}
}
