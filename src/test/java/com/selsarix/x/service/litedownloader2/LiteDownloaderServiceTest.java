package com.selsarix.x.service.litedownloader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.liteservice.LiteServiceManager;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask.DownloadTaskOnSuccessAction;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask.DownloadTaskOnSuccessAction.ACTION_TYPE;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloadServiceListenerStub;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloaderService;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.ipc.InstallListenerStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** The calls the hall makes on the litedownloader2 binder (CircleProgressViewFactory and its tasks). */
@RunWith(HallTestRunner.class)
public class LiteDownloaderServiceTest {
	static final String STORE = "http://127.0.0.1:18080/files/";
	final List<String> heard = new CopyOnWriteArrayList<String>();

	/** The app's own litedownloader2 service, bound as the hall binds it. */
	LiteDownloaderService bind(Application app) throws Exception {
		return bind(app, false);
	}

	/**
	 * The app's own litedownloader2 binder; with restart, the app unbinds it and a fresh service
	 * (as after a restart of the app) stands for the action before the app binds again.
	 */
	LiteDownloaderService bind(final Application app, final boolean restart) throws Exception {
		final String action = "com.selsarix.x.service.litedownloader2";
		final Intent intent = new Intent(action).setPackage(app.getPackageName());
		if (restart) {
			Object status = call(() -> (Object) LiteServiceManager.getLiteService().getStatus(action));
			assertFalse(String.valueOf(status), status instanceof Exception);
			android.content.ComponentName name = new android.content.ComponentName(app,
					com.selsarix.x.service.litedownloader2.LiteDownloaderService.class);
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name,
					Robolectric.buildService(com.selsarix.x.service.litedownloader2.LiteDownloaderService.class, intent)
							.create().get().onBind(intent));
		}
		Object bound = call(() -> {
			ServiceProvider.startService(app.getPackageName(), action);
			return (Object) ServiceProvider.getBinder(action);
		});
		assertTrue(String.valueOf(bound), bound instanceof android.os.IBinder);
		LiteDownloaderService service = LiteDownloaderServiceStub.asInterface((android.os.IBinder) bound);
		service.addListener(new LiteDownloadServiceListenerStub() {
			public void onWaiting(DownloadTask task) { heard.add("waiting " + task.download_url); }
			public void onDownloading(DownloadTask task) { }
			public void onPause(DownloadTask task) { }
			public void onProgress(DownloadTask task, int percent, long size, long done) { heard.add(percent + "% " + task.download_url); }
			public void onSuccess(DownloadTask task) { heard.add("success " + task.download_url); }
			public void onError(DownloadTask task, int error, String message) { heard.add("error " + error); }
		});
		return service;
	}

	/** Runs the hall's binder calls off the main thread, as its runnables do, idling the looper meanwhile. */
	static <T> T call(final java.util.concurrent.Callable<T> call) throws Exception {
		final Object[] result = new Object[1];
		new Thread(() -> { try { result[0] = call.call(); } catch (Exception e) { result[0] = e; } }).start();
		assertTrue(HallHost.idleUntil(() -> result[0] != null, 10000));
		return (T) result[0];
	}

	@Test
	public void aStoreApkDownloadsIntoTheDownloadDirThenInstallsOrStartsItsActivity() throws Exception {
		final Application app = HallHost.start();
		final LiteDownloaderService dl = bind(app);
		final List<String> installs = new CopyOnWriteArrayList<String>();
		final DownloadTask apk = new DownloadTask(dl.getSaveDir() + "/com.example.tvmusic.apk", STORE + "tvmusic-5.apk");
		apk.action = DownloadTaskOnSuccessAction.createAutoInstallAction(apk.save_path);
		final DownloadTask open = new DownloadTask(new File(apk.save_path).getParent() + "/weather.apk", STORE + "weather-3.apk");
		open.action = DownloadTaskOnSuccessAction.create(ACTION_TYPE.ACTIVITY, "com.example.weather.Main", "com.example.weather");
		open.action.params.put("from", "hall");
		call(() -> {
			ServiceProvider.getPmService().addInstallListener(new InstallListenerStub() {
				public void onInstallStart(String path, AppInfo info, InstallParams params) { installs.add(path); }
				public void onInstallResult(String path, AppInfo info, int result, String error, InstallParams params) { installs.add(path); }
			});
			return true;
		});

		assertEquals(-120001, dl.getStatus(apk));
		assertEquals(-120001, (int) call(() -> dl.start(new DownloadTask("/tmp/elsewhere.apk", apk.download_url))));
		assertEquals(0, (int) call(() -> dl.start(apk) + dl.start(open)));
		assertTrue(HallHost.idleUntil(() -> heard.contains("success " + open.download_url) && !installs.isEmpty(), 10000));
		assertTrue(heard.containsAll(List.of("waiting " + apk.download_url, "100% " + apk.download_url, "success " + apk.download_url)));
		// the placeholder APK fails to install; the install's end removes its task and file
		assertEquals(List.of(apk.save_path), installs);
		assertTrue(HallHost.idleUntil(() -> dl.getStatus(apk) == -120001 && !new File(apk.save_path).exists(), 10000));
		assertEquals(4, dl.getStatus(open));
		assertEquals("stand-in file weather-3.apk\n", new String(Files.readAllBytes(new File(open.save_path).toPath()), "UTF-8"));
		final List<Intent> started = new CopyOnWriteArrayList<Intent>();
		assertTrue(HallHost.idleUntil(() -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			return (next == null || next.getComponent() == null || started.add(next)) && !started.isEmpty();
		}, 10000));
		assertEquals("com.example.weather.Main", started.get(0).getComponent().getClassName());
		assertEquals("hall", started.get(0).getStringExtra("from"));
	}

	@Test
	public void pauseResumeCancelAndTheTaskListSurvivesARestart() throws Exception {
		final Application app = HallHost.start();
		final CountDownLatch hold = new CountDownLatch(1);
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 20000);
			OutputStream out = exchange.getResponseBody();
			out.write(new byte[10000]);
			out.flush();
			try { hold.await(); } catch (InterruptedException e) { }
			out.write(new byte[10000]);
			out.close();
		});
		slow.start();
		try {
			final LiteDownloaderService dl = bind(app);
			String dir = dl.getSaveDir();
			final DownloadTask a = new DownloadTask(dir + "/a.apk", "http://127.0.0.1:" + slow.getAddress().getPort() + "/a.apk");
			final DownloadTask b = new DownloadTask(dir + "/b.apk", STORE + "weather-3.apk");
			call(() -> dl.start(a));
			assertTrue(HallHost.idleUntil(() -> dl.getStatus(a) == 2, 10000));
			call(() -> dl.start(b));
			assertTrue(HallHost.idleUntil(() -> dl.getStatus(b) == 1, 10000));
			assertEquals(3, dl.pause(b) + dl.getStatus(b));
			assertEquals(3, dl.pause(a) + dl.getStatus(a));
			hold.countDown();
			call(() -> dl.start(b));
			assertTrue(HallHost.idleUntil(() -> dl.getStatus(b) == 4, 10000));

			final LiteDownloaderService restarted = bind(app, true);
			assertTrue(HallHost.idleUntil(() -> restarted.getTasks().size() == 2, 10000));
			assertEquals(-120002, restarted.getStatus(a));
			call(() -> restarted.start(a));
			assertTrue(HallHost.idleUntil(() -> restarted.getStatus(a) == 4, 10000));
			assertEquals(20000, new File(a.save_path).length());
			assertEquals(0, (int) call(() -> restarted.cancel(a)));
			assertFalse(new File(a.save_path).exists());
			assertEquals(-120001, restarted.getStatus(a));
			assertEquals(1, restarted.getTasks().size());
		} finally {
			slow.stop(0);
		}
	}
}
