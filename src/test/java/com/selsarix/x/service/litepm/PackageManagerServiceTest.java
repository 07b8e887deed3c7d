package com.selsarix.x.service.litepm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;

import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.ipc.ClearCacheListenerStub;
import com.selsarix.x.service.litepm.ipc.ILitePMService;
import com.selsarix.x.service.litepm.ipc.InstallListenerStub;
import com.selsarix.x.service.litepm.ipc.LitePMServiceStub;
import com.selsarix.x.service.litepm.ipc.MoveAppListenerStub;
import com.selsarix.x.service.litepm.ipc.UninstallListenerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The package manager service built as InitServicesTask builds it, called through its Stub, with
 * the device's installer stand-in answering; APKs are built with aapt.
 */
@RunWith(HallTestRunner.class)
public class PackageManagerServiceTest {
	Application app;
	PackageManagerService service;
	ILitePMService pm;
	final List<String> heard = new CopyOnWriteArrayList<String>();

	@Before
	public void setUp() throws Exception {
		app = HallHost.start();
		SystemProperties.set("HIGH_MEMORY", "true");
		service = new PackageManagerService(app);
		pm = LitePMServiceStub.asInterface(service.asBinder());
		pm.addInstallListener(new InstallListenerStub() {
			public void onInstallStart(String apkPath, AppInfo info, InstallParams params) {
				heard.add("start " + (info == null ? null : info.pkgName));
			}

			public void onInstallResult(String apkPath, AppInfo info, int result, String error, InstallParams params) {
				heard.add("result " + (info == null ? null : info.pkgName) + " " + result + " " + error);
			}
		});
		pm.addUninstallListener(new UninstallListenerStub() {
			public void onUninstalled(AppInfo info) {
				heard.add("changed " + info.pkgName);
			}

			public void onUninstallFailed(AppInfo info, int code, String message) {
				heard.add("uninstalled " + info.pkgName + " " + code);
			}
		});
	}

	@Test
	public void installsSilentlyAndThroughTheInstallerScreenAndUninstalls() throws Exception {
		pm.installPackageSilently(apk("com.example.game"), true, new InstallParams());
		File bad = File.createTempFile("bad", ".apk");
		pm.installPackageSilently(bad.getPath(), true, null);
		pm.installPackage(apk("com.example.video"), null);
		await("start com.example.game", "result com.example.game 0 Success", "changed com.example.game",
				"start null", "result null -1 INSTALL_FAILED_INVALID_APK",
				"start com.example.video", "result com.example.video 0 Success", "changed com.example.video");
		assertEquals("Game", pm.getAppInfo("com.example.video").appName);

		SystemProperties.set("x_install_with_packageinstaller", "true");
		heard.clear();
		assertTrue(pm.uninstallApp("com.example.game"));
		await("changed com.example.game", "uninstalled com.example.game 0");
		assertFalse(pm.isPackageInstalled("com.example.game"));
	}

	@Test
	public void listsAppsAndReadsAppInfoFromThePackageManager() throws Exception {
		List<AppInfo> apps = pm.getAppList();
		assertTrue(apps.size() > 0);
		assertEquals(app.getPackageName(), apps.get(0).pkgName);
		AppInfo info = pm.getAppInfo(app.getPackageName());
		assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, info.versionName);
		assertEquals(String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager())), info.appName);
		assertNull(pm.getAppInfo("com.example.none"));
	}

	@Test
	public void movesAppsAndClearsCaches() throws Exception {
		pm.installPackageSilently(apk("com.example.game"), true, null);
		await("result com.example.game 0 Success");
		pm.moveApp("com.example.game", "EXTERNAL", new MoveAppListenerStub() {
			public void onMoveResult(String packageName, String dirPath, boolean succeeded) {
				heard.add("moved " + packageName + " " + dirPath + " " + succeeded);
			}
		});
		File cached = new File(app.getCacheDir(), "page.json");
		assertTrue(cached.createNewFile());
		pm.clearCache(app.getPackageName(), new ClearCacheListenerStub() {
			public void onCacheCleared(String packageName, boolean succeeded) {
				heard.add("cleared " + packageName + " " + succeeded);
			}
		});
		await("moved com.example.game EXTERNAL true", "cleared " + app.getPackageName() + " true");
		assertTrue((app.getPackageManager().getApplicationInfo("com.example.game", 0).flags
				& ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0);
		assertFalse(cached.exists());
		pm.moveApp("com.example.game", "INTERNAL", null);
		assertTrue(HallHost.idleUntil(() -> (app.getPackageManager().getApplicationInfo("com.example.game", 0).flags
				& ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0, 10000));
	}

	@Test
	public void killsTasksStartsAppsEnablesAppsAndTellsInstallState() throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.id = 7;
		task.baseActivity = new ComponentName("com.example.game", "com.example.game.Main");
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
		assertFalse(service.killTask(8));
		assertTrue(service.killTask(7));
		assertEquals("com.example.game", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());

		assertTrue(service.startAppByComponent(task.baseActivity));
		assertEquals(task.baseActivity, shadowOf(app).getNextStartedActivity().getComponent());

		PackageManager packages = app.getPackageManager();
		pm.setAppEnabled(app.getPackageName(), false);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getApplicationEnabledSetting(app.getPackageName()));
		pm.setAppEnabled(app.getPackageName(), true);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getApplicationEnabledSetting(app.getPackageName()));

		assertEquals(2, pm.getInstallState(app.getPackageName()));
		assertEquals(0, pm.getInstallState("com.example.none"));
		PkgTask.addRunningPackage("com.example.none");
		assertEquals(1, pm.getInstallState("com.example.none"));
		PkgTask.removeRunningPackage("com.example.none");
	}

	void await(String... events) throws Exception {
		final List<String> wanted = Arrays.asList(events);
		boolean all = HallHost.idleUntil(() -> heard.containsAll(wanted), 10000);
		assertTrue(heard.toString(), all);
	}

	/** A minimal APK (manifest only, label "Game", one activity) built with aapt. */
	public static String apk(String packageName) throws Exception {
		File dir = Files.createTempDirectory("apk").toFile();
		File manifest = new File(dir, "AndroidManifest.xml");
		Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ " package=\"" + packageName + "\" android:versionName=\"1.0\"><application android:label=\"Game\">"
				+ "<activity android:name=\".Main\"/></application></manifest>").getBytes("UTF-8"));
		File apk = new File(dir, "app.apk");
		Process aapt = new ProcessBuilder("aapt", "package", "-M", manifest.getPath(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
		assertEquals(0, aapt.waitFor());
		return apk.getPath();
	}
}
