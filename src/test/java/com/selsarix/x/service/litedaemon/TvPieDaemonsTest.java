package com.selsarix.x.service.litedaemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemProperties;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elraro.de.DEService;
import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;
import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.liteplayer.aidl.LitePlayer;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelProxyService;
import com.selsarix.x.service.liteplayer.aidl.ReadyInfo;
import com.selsarix.x.service.liteplayer.aidl.VideoSourceInfo;
import com.selsarix.x.stubs.player.StandInPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Phone commands as the phone sends them (DEService.fromPhone), through the connector to the
 * daemons DaemonManager starts; what the daemons send back is read from DEService.sent.
 */
@RunWith(HallTestRunner.class)
public class TvPieDaemonsTest {
	private static final String APP = "SKY_COMMAND_APPSTORE_MOBILE_";
	private static final String TV = "SKY_COMMAND_APPSTORE_TV_";
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = HallHost.start();
		DEService.sent.clear();
	}

	/** The phone sends cmd; params is the AppMessage's params (or the player command's param). */
	private void phone(String cmd, String params, boolean appMessage) {
		AppMessage msg = new AppMessage();
		msg.params = params;
		final DEChannelSession session = new DEChannelSession(new JsonParams("elraro_appstore", "request", cmd,
				appMessage ? msg.toString() : params));
		session.authSession("127.0.0.1", "5555", "phone");
		SelsarixApplication.post(() -> {
			try {
				DEService.fromPhone(session.toSerialize());
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/** The n-th session (from 1) sent to the phone with cmd. */
	private DEChannelSession sent(final String cmd, final int n) throws Exception {
		return sent(cmd, "", n);
	}

	/** The first session sent to the phone with cmd whose param holds text. */
	private DEChannelSession sentWith(final String cmd, final String text) throws Exception {
		return sent(cmd, text, 1);
	}

	/** The n-th session (from 1) sent to the phone with cmd whose param holds text. */
	private DEChannelSession sent(final String cmd, final String text, final int n) throws Exception {
		final DEChannelSession[] found = new DEChannelSession[1];
		assertTrue(cmd + " " + text + " in " + DEService.sent.size(), HallHost.idleUntil(() -> {
			int seen = 0;
			for (DEChannelSession s : DEService.sent) {
				if (cmd.equals(s.getJsonParam().getCmd()) && s.getJsonParam().getParam().contains(text) && ++seen == n) {
					found[0] = s;
					return true;
				}
			}
			return false;
		}, 15000));
		return found[0];
	}

	private long count(String cmd) {
		return DEService.sent.stream().filter(s -> cmd.equals(s.getJsonParam().getCmd())).count();
	}

	private JSONObject result(String cmd, int n) throws Exception {
		return JSON.parseObject(sent(cmd, n).getJsonParam().getParam()).getJSONObject("result");
	}

	private JSONObject ask(String cmd, String params) throws Exception {
		phone(cmd, params, true);
		return result(cmd, 1);
	}

	@Test
	public void versionStartAppAndInstalledAppsInPages() throws Exception {
		phone(APP + "GET_VERSION", "", true);
		DEChannelSession version = sent(APP + "GET_VERSION", 1);
		assertEquals("response phone 5555", version.getJsonParam().type + " " + version.getHostName() + " " + version.getAuthPort());
		assertEquals(1, JSON.parseObject(version.getJsonParam().getParam()).getJSONObject("result").getIntValue("versionCode"));

		phone(APP + "START_APP", "{\"pkgname\":\"" + app.getPackageName() + "\"}", true);
		assertEquals("true", JSON.parseObject(sent(APP + "START_APP", 1).getJsonParam().getParam()).getString("result"));
		assertEquals("com.selsarix.x.app.hall.main.HallMainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		for (int i = 0; i < 31; i++) {
			PackageInfo info = new PackageInfo();
			info.packageName = "com.example.app" + i;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = info.packageName;
			info.applicationInfo.nonLocalizedLabel = "App " + i;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		phone(APP + "GET_INSTALLED_APPS", "", true);
		JSONObject first = JSON.parseObject(sent(APP + "GET_INSTALLED_APPS", 1).getJsonParam().getParam());
		JSONObject second = JSON.parseObject(sent(APP + "GET_INSTALLED_APPS", 2).getJsonParam().getParam());
		int total = first.getIntValue("total");
		assertTrue(total + " apps", total >= 31);
		assertEquals("1 30 2 " + (total - 30), first.getString("page") + " " + first.getJSONArray("result").size() + " "
				+ second.getString("page") + " " + second.getJSONArray("result").size());
	}

	@Test
	public void storeDownloadIsPushedListedAndItsApkInstallTried() throws Exception {
		// a TV with the memory for silent installs: the downloader's install goes through pm
		SystemProperties.set("HIGH_MEMORY", "true");
		phone(APP + "DOWNLOAD_SKYAPP", "{\"appid\":\"1002\"}", true);
		for (String event : new String[] {"ONREADY", "ONPREPARE", "ONSTART"}) {
			assertEquals("1002", result(TV + "DOWNLOAD_" + event, 1).getString("appid"));
		}
		JSONObject finished = result(TV + "DOWNLOAD_ONFINISH", 1);
		assertEquals("com.example.tvmusic", finished.getString("pkgName"));
		// the store's file is no APK: the install is tried and fails
		assertEquals(finished.getString("apkPath"), result(TV + "INSTALL_ONSTART", 1).getString("apkfile"));
		assertEquals(false, result(TV + "INSTALL_ONFINISH", 1).getBooleanValue("success"));

		phone(APP + "GET_DOWNLOADED_SKYAPPS", "", true);
		JSONArray downloaded = JSON.parseObject(sent(APP + "GET_DOWNLOADED_SKYAPPS", 1).getJsonParam().getParam()).getJSONArray("result");
		assertEquals("TV Music " + finished.getString("apkPath"), downloaded.getJSONObject(0).getString("appName") + " "
				+ downloaded.getJSONObject(0).getString("apkPath"));
		assertEquals(finished.getString("apkPath"), ask(APP + "GET_APKINFO", "{\"appid\":\"1002\"}").getString("apkPath"));
		assertEquals(32, ask(APP + "GET_APPSTATUS", "{\"pkgName\":\"com.example.tvmusic\"}").getIntValue("status"));
	}

	@Test
	public void pauseResumeAndCancelADownload() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		// one byte, then the rest never comes
		server.createContext("/slow.apk", exchange -> {
			exchange.sendResponseHeaders(200, 100);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write('x');
				out.flush();
				Thread.sleep(20000);
			} catch (Exception e) {
				// the downloader left
			}
		});
		server.start();
		final DownloadTask task = new DownloadTask("77");
		task.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow.apk";
		task.filename = "77.apk";
		SelsarixApplication.post(() -> {
			try {
				ServiceProvider.getDownloadService().addTask(task);
				ServiceProvider.getDownloadService().startTask(task);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		sent(TV + "DOWNLOAD_ONSTART", 1);
		assertEquals("each event reaches the phone once", 1, count(TV + "DOWNLOAD_ONSTART"));
		final int[] active = {-1};
		SelsarixApplication.post(() -> {
			try {
				active[0] = ServiceProvider.getDownloadService().getActiveCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		assertTrue(HallHost.idleUntil(() -> active[0] >= 0, 5000));
		assertEquals("the running download is counted, not stopped", 1, active[0]);
		phone(APP + "PAUSEDOWNLOAD_SKYAPP", "{\"appid\":\"77\"}", true);
		assertEquals("77", result(TV + "DOWNLOAD_ONSTOP", 1).getString("appid"));
		phone(APP + "STARTDOWNLOAD_SKYAPP", "{\"appid\":\"77\"}", true);
		sent(TV + "DOWNLOAD_ONSTART", 2);
		phone(APP + "CANCELDOWNLOAD_SKYAPP", "{\"appid\":\"77\"}", true);
		assertEquals("77", result(TV + "DOWNLOAD_ONDELETE", 1).getString("appid"));
		server.stop(0);
	}

	@Test
	public void installStatusAndUninstallFromThePhone() throws Exception {
		for (String pkg : new String[] {"com.example.game", "com.example.chess"}) {
			File dir = Files.createTempDirectory("apk").toFile();
			File manifest = new File(dir, "AndroidManifest.xml");
			Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
					+ " package=\"" + pkg + "\"><application android:label=\"Game\"><activity android:name=\".Main\">"
					+ "<intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
					+ "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter></activity>"
					+ "</application></manifest>").getBytes("UTF-8"));
			File apk = new File(dir, "game.apk");
			assertEquals(0, new ProcessBuilder("aapt", "package", "-M", manifest.getPath(), "-I",
					"/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start().waitFor());
			phone(APP + "INSTALL_APP", "{\"path\":\"" + apk.getPath() + "\"}", true);
			assertEquals(pkg + " true", result(TV + "INSTALL_ONFINISH", 1).getString("pkgname") + " "
					+ result(TV + "INSTALL_ONFINISH", 1).getBooleanValue("success"));
			DEService.sent.clear();
		}
		assertEquals(1, ask(APP + "GET_APPSTATUS", "{\"pkgName\":\"com.example.game\"}").getIntValue("status"));
		// started by its package alone: its launcher activity, as its manifest declares it
		phone(APP + "START_APP", "{\"pkgname\":\"com.example.chess\"}", true);
		assertEquals("true", JSON.parseObject(sent(APP + "START_APP", 1).getJsonParam().getParam()).getString("result"));
		assertEquals("com.example.chess.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		phone(APP + "GET_INSTALLED_APPS", "", true);
		sentWith(APP + "GET_INSTALLED_APPS", "\"mainActivity\":\"com.example.game.Main\"");

		// pm, which the host lacks: the uninstall fails, with its message
		phone(APP + "UNINSTALL_APP", "{\"pkgname\":\"com.example.game\"}", true);
		JSONObject failed = result(TV + "UNINSTALL_ONFINISH", 1);
		assertEquals("com.example.game false", failed.getString("pkgname") + " " + failed.getBooleanValue("success"));
		assertTrue(failed.getString("extra"), failed.getString("extra").contains("pm"));
		// through the installer screen: each package goes, one notice each
		SystemProperties.set("x_install_with_packageinstaller", "true");
		phone(APP + "UNINSTALL_APP", "{\"pkgname\":\"com.example.game\"}", true);
		sentWith(TV + "UNINSTALL_ONFINISH", "\"pkgname\":\"com.example.game\",\"stability\":0,\"success\":true");
		phone(APP + "UNINSTALL_APP", "{\"pkgname\":\"com.example.chess\"}", true);
		sentWith(TV + "UNINSTALL_ONFINISH", "\"pkgname\":\"com.example.chess\",\"stability\":0,\"success\":true");
		HallHost.idleUntil(() -> false, 1000);
		assertEquals("no install and no change reaches the phone as an uninstall", 3, count(TV + "UNINSTALL_ONFINISH"));
	}

	@Test
	public void playerRemotePlaysPausesSeeksSwitchesSourceAndStops() throws Exception {
		final StandInPlayer standIn = new StandInPlayer(60000);
		// the controller is fetched off the main thread, where the host then starts the player app
		final LitePlayerKernelProxyService[] controller = new LitePlayerKernelProxyService[1];
		HallHost.otherApps.put(StandInPlayer.ACTION, () -> standIn.attach(controller[0]));
		final boolean[] opened = new boolean[1];
		final VideoSourceInfo video = new VideoSourceInfo();
		SelsarixApplication.post(() -> {
			try {
				controller[0] = ServiceProvider.getPlayerController();
				LitePlayer player = ServiceProvider.getPlayerService().getPlayer();
				player.prepare(new ReadyInfo());
				opened[0] = player.open(video, "from=test");
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		assertTrue(HallHost.idleUntil(() -> opened[0], 10000));
		// the player app names the source it opened: the phone hears what plays
		assertEquals(video.toJSONString(), JSON.parseObject(sent("SKY_INFO_GET_PLAYDATA", 1).getJsonParam().getParam()).getString("url"));

		phone("SKY_COMMAND_PLAYER_PLAY_OR_PAUSE", "", false);
		JSONObject playing = JSON.parseObject(sent("SKY_INFO_GET_PLAYDATA", 2).getJsonParam().getParam());
		assertEquals("true false", playing.getBoolean("playing") + " " + playing.getBoolean("paused"));
		assertEquals("dian_shi_pai", sent("SKY_INFO_GET_PLAYDATA", 2).getHostName());

		phone("SKY_COMMAND_PLAYER_PLAY_OR_PAUSE", "", false);
		sentWith("SKY_INFO_GET_PLAYDATA", "\"paused\":true,\"playing\":false");
		phone("SKY_COMMAND_PLAYER_SEEK", "5000", false);
		assertEquals("5000/60000", sent("SKY_INFO_PLAYER_SEEK", 1).getJsonParam().getParam());

		// the source that plays, opened again on the chosen source from where it was
		phone("SKY_COMMAND_DONGLE_SWITCH_SOURCE", "SOURCE_HD", false);
		assertEquals("5000/60000", sent("SKY_INFO_PLAYER_SEEK", 2).getJsonParam().getParam());
		assertEquals("source=SOURCE_HD", standIn.params);
		phone("SKY_INFO_GET_RESOURCEDATA", "", false);
		assertEquals("SOURCE_HD", JSON.parseObject(sent("SKY_INFO_GET_RESOURCEDATA", 1).getJsonParam().getParam()).getString("currentSource"));

		phone("SKY_COMMAND_PLAYER_STOP", "", false);
		// a stopped player is not playing
		assertFalse(JSON.parseObject(sentWith("SKY_INFO_GET_PLAYDATA", "\"state\":-1").getJsonParam().getParam()).getBoolean("playing"));
	}
}
