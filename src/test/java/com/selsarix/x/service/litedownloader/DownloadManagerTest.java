package com.selsarix.x.service.litedownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.litedownloader.data.DownloadError;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.ProcessInfo;
import com.selsarix.x.service.litedownloader.data.TaskInfo.TASK_STATE;
import com.selsarix.x.service.litedownloader.downloader.DownloadListener;
import com.selsarix.x.service.litedownloader.downloader.DownloadManager;
import com.selsarix.x.service.litedownloader.setup.DownloaderSetup;
import com.selsarix.x.stubs.store.StoreServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The v1 download manager as LiteDownloaderService sets it up (DownloaderSetup.init, then the
 * manager with the service as its listener); LiteDownloaderService itself waits for ServiceProvider.
 */
@RunWith(HallTestRunner.class)
public class DownloadManagerTest {
	private static final String FILES = "http://127.0.0.1:" + StoreServer.PORT + "/files/";
	private final List<String> events = new CopyOnWriteArrayList<String>();
	private volatile DownloadError error;
	private DownloadManager manager;

	@Before
	public void setUp() throws Exception {
		DownloaderSetup.init(HallHost.start());
		manager = DownloadManager.getInstance();
		manager.setListener(new DownloadListener() {
			public void onReady(DownloadTask task) { events.add("ready"); }
			public void onPrepared(DownloadTask task) { events.add("prepared"); }
			public void onStarted(DownloadTask task) { events.add("started"); }
			public void onStopped(DownloadTask task) { events.add("stopped"); }
			public void onFinished(DownloadTask task) { events.add("finished"); }
			public void onDeleted(DownloadTask task) { events.add("deleted"); }
			public void onProgress(DownloadTask task, ProcessInfo process) { events.add("progress " + process.current + "/" + process.length); }
			public void onError(DownloadTask task, DownloadError e) { error = e; events.add("error"); }
		});
	}

	private DownloadTask task(String url) {
		DownloadTask task = new DownloadTask();
		task.url = url;
		task.filename = task.ID + ".apk";
		assertEquals(0, manager.addTask(task));
		return task;
	}

	private void await(final String event) throws Exception {
		assertTrue(events.toString(), HallHost.idleUntil(() -> events.contains(event), 10000));
	}

	@Test
	public void storeFileDownloadsToStorage() throws Exception {
		DownloadTask task = task(FILES + "tvmusic-5.apk");
		assertEquals(0, manager.resumeTask(task));
		await("finished");
		assertEquals(Arrays.asList("ready", "prepared", "started", "finished"), events);
		InputStream in = new URL(task.url).openStream();
		assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(task.savepath + task.filename).toPath()));
		in.close();
		assertEquals(TASK_STATE.FINISH, manager.getTask(task.ID).info.state);
	}

	@Test
	public void pauseKeepsThePartAndResumeFetchesTheRest() throws Exception {
		final List<String> ranges = new CopyOnWriteArrayList<String>();
		final byte[] body = new byte[100];
		Arrays.fill(body, (byte) 'x');
		body[99] = 'y';
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		// the whole file goes out one byte every 50 ms; a Range request gets the rest at once
		server.createContext("/slow.apk", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			ranges.add(String.valueOf(range));
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
			try (OutputStream out = exchange.getResponseBody()) {
				for (int i = from; i < body.length; i++) {
					out.write(body[i]);
					out.flush();
					Thread.sleep(range == null ? 50 : 0);
				}
			} catch (Exception e) {
				// the downloader left at pause
			}
		});
		server.start();
		DownloadTask task = task("http://127.0.0.1:" + server.getAddress().getPort() + "/slow.apk");
		manager.resumeTask(task);
		assertTrue(HallHost.idleUntil(() -> events.size() > 3, 10000));
		assertEquals(0, manager.stopTask(task));
		await("stopped");
		String progress = events.get(3);
		assertTrue(events.toString(), progress.startsWith("progress ") && progress.endsWith("/100"));
		File file = new File(manager.getTask(task.ID).savepath + task.filename);
		long part = file.length();
		assertTrue(part + " bytes", part > 0 && part < 100);
		assertEquals(TASK_STATE.STOPED, manager.getTask(task.ID).info.state);

		assertEquals(0, manager.resumeTask(task));
		await("finished");
		assertArrayEquals(body, Files.readAllBytes(file.toPath()));
		assertEquals(Arrays.asList("null", "bytes=" + part + "-"), ranges);
		assertEquals(0, manager.deleteTask(task));
		await("deleted");
		assertEquals(Arrays.asList("ready", "prepared", "started", progress, "stopped", "ready", "prepared", "started", "finished", "deleted"), events);
		assertFalse(file.exists());
		assertFalse(manager.hasTask(task.ID));
		server.stop(0);
	}

	@Test
	public void tasksSurviveARestart() throws Exception {
		DownloadTask task = task(FILES + "weather-3.apk");
		task.title = "Weather";
		Constructor<DownloadManager> restart = DownloadManager.class.getDeclaredConstructor();
		restart.setAccessible(true);
		DownloadTask loaded = restart.newInstance().getTask(task.ID);
		assertEquals(task.url, loaded.url);
		assertEquals(TASK_STATE.CREATE, loaded.info.state);
	}

	@Test
	public void badUrlEndsInTheErrorEvent() throws Exception {
		DownloadTask task = task(FILES + "no-such.apk");
		manager.resumeTask(task);
		await("stopped");
		assertEquals(Arrays.asList("ready", "error", "stopped"), events);
		assertEquals(404, error.errcode);
		assertEquals(TASK_STATE.STOPED, manager.getTask(task.ID).info.state);
	}
}
