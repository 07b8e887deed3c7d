package com.selsarix.x.service.litecontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.obbetia.tvos.ipcservice.SkyIPCService;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.litecontent.aidl.LiteContentService;
import com.selsarix.x.service.litecontent.aidl.LiteContentServiceStub;
import com.selsarix.x.service.litecontent.providers.apps.starttimes.LastStartTimesController;
import com.selsarix.x.service.litecontent.providers.apps.starttimes.StartTimesController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

/**
 * The content service bound by its action from the app's start; each URI is asked off the main
 * thread, as the hall's runnables ask it, while the main looper idles.
 */
@RunWith(HallTestRunner.class)
public class LiteContentServiceTest {
	Application app;
	LiteContentService service;

	@Before
	public void bind() throws Exception {
		app = HallHost.start();
		final IBinder[] binder = new IBinder[1];
		app.bindService(new Intent("com.selsarix.x.service.litecontent2").setPackage(app.getPackageName()), new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) { binder[0] = service; }
			public void onServiceDisconnected(ComponentName name) { }
		}, Context.BIND_AUTO_CREATE);
		assertTrue(HallHost.idleUntil(() -> binder[0] != null, 5000));
		service = LiteContentServiceStub.asInterface(binder[0]);
	}

	JSONObject get(final String uri) throws Exception {
		FutureTask<String> call = new FutureTask<String>(() -> service.getContent(uri));
		new Thread(call).start();
		assertTrue(HallHost.idleUntil(call::isDone, 10000));
		return JSON.parseObject(call.get());
	}

	/** The named member of each resource item (a dotted path), or the item itself when it is text. */
	static List<String> field(JSONObject rp, String name) {
		List<String> values = new ArrayList<String>();
		JSONArray items = rp.getJSONObject("resource").getJSONArray("resource_items");
		for (int i = 0; items != null && i < items.size(); i++) {
			Object item = items.get(i);
			values.add(String.valueOf(item instanceof JSONObject ? JSONPath.eval(item, "$." + name) : item));
		}
		return values;
	}

	void install(String pkg, int version, long installTime, boolean launcher, int flags, int category) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.versionCode = version;
		info.firstInstallTime = installTime;
		info.applicationInfo.flags |= flags;
		info.applicationInfo.category = category;
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.installPackage(info);
		if (launcher) {
			ComponentName main = new ComponentName(pkg, pkg + ".Main");
			pm.addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			pm.addIntentFilterForActivity(main, filter);
		}
	}

	List<String> apps(String query) throws Exception {
		List<String> pkgs = new ArrayList<String>();
		JSONArray items = get("apps://com.selsarix.app/installed_apps?" + query).getJSONObject("resource").getJSONArray("resource_items");
		for (int i = 0; items != null && i < items.size(); i++) {
			String pkg = items.getJSONObject(i).getJSONObject("info").getString("pkgName");
			if (pkg.startsWith("com.example."))
				pkgs.add(pkg.substring(12));
		}
		return pkgs;
	}

	@Test
	public void installedAppsInEachOrderAndFilter() throws Exception {
		install("com.example.sysapp", 1, 4000, true, ApplicationInfo.FLAG_SYSTEM, -1);
		install("com.example.tvmusic", 4, 3000, true, 0, -1);
		install("com.example.weather", 3, 2000, true, 0, -1);
		install("com.example.game", 1, 1000, true, 0, ApplicationInfo.CATEGORY_GAME);
		install("com.example.service", 1, 500, false, 0, -1);
		ComponentName boot = new ComponentName("com.example.tvmusic", "com.example.tvmusic.Boot");
		shadowOf(app.getPackageManager()).addReceiverIfNotPresent(boot);
		shadowOf(app.getPackageManager()).addIntentFilterForReceiver(boot, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
		for (String pkg : new String[] { "weather", "weather", "weather", "game", "game", "tvmusic" })
			StartTimesController.getInstance().recordStart("com.example." + pkg);
		for (String pkg : new String[] { "tvmusic", "tvmusic", "game" })
			LastStartTimesController.getInstance().insert("com.example." + pkg);
		assertEquals("[sysapp, tvmusic, weather, game]", apps("order=installtime&filter=mine").toString());
		assertEquals("[weather, game, tvmusic, sysapp]", apps("order=usedtimes&filter=mine").toString());
		assertEquals("[tvmusic, game, sysapp, weather]", apps("order=nb&filter=mine").toString());
		assertEquals("[tvmusic, weather, game, service]", apps("order=installtime&filter=delete").toString());
		assertEquals("[tvmusic]", apps("order=installtime&filter=autostart").toString());
		assertEquals("[game]", apps("filter=game").toString());
		assertEquals(apps("order=installtime&filter=mine"), apps("order=installtime&filter=launcherall"));
		assertEquals(apps("order=installtime&filter=mine"), apps("order=installtime&filter=launcherpick"));
	}

	@Test
	public void updateAppsFromTheStoreThenFromTheCache() throws Exception {
		install("com.example.tvmusic", 4, 3000, true, 0, -1);
		install("com.example.weather", 3, 2000, true, 0, -1);
		String update = "apps://com.selsarix.app/update_apps?";
		List<String> web = field(get(update + "action=web"), "bean.packagename");
		assertTrue(web.toString(), web.contains("com.example.tvmusic") && !web.contains("com.example.weather"));
		assertEquals("[5]", field(get(update + "pkg=com.example.tvmusic"), "bean.version").toString());
		assertEquals("[]", field(get(update + "pkg=com.example.weather"), "bean.version").toString());
		List<String> all = field(get(update + "pkg=com.example.weather&needall=true"), "bean.packagename");
		Collections.sort(web);
		Collections.sort(all);
		assertEquals(web, all);
	}

	@Test
	public void wallpaperCategoriesListsCollectionAndDefault() throws Exception {
		File usb = ShadowEnvironment.addExternalDir("usb");
		// the host's Context lists one external volume, the public directory, as its external files dirs
		ShadowEnvironment.setExternalStoragePublicDirectory(usb.toPath());
		ShadowEnvironment.setExternalStorageState(usb, Environment.MEDIA_MOUNTED);
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(usb, "sea.png"));
		// plugged in after the app's start: the system tells the app
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(usb)));
		shadowOf(Looper.getMainLooper()).idle();
		String theme = "store://com.selsarix.theme/wallpaper/";
		JSONObject categories = get(theme + "category");
		assertEquals("[ownwallpaper, mycollection, 1, 2]", field(categories, "id").toString());
		assertEquals("[1, 0, 3, 1]", field(categories, "total").toString());
		assertEquals("[Lake, Hills]", field(get(theme + "list?id=1&index=0&count=2"), "name").toString());
		assertEquals("[Coast]", field(get(theme + "list?id=1&index=1&count=2"), "name").toString());
		String own = field(get(theme + "list?id=ownwallpaper&index=0&count=5"), "bigUrl").get(0);
		assertEquals("file://" + new File(usb, "sea.png").getAbsolutePath(), own);

		String hills = "{\"id\":\"12\",\"name\":\"Hills\",\"type\":\"1\",\"bigUrl\":\"b\",\"smallUrl\":\"s\"}";
		assertEquals(true, get(theme + "collection?action=add&param=" + Uri.encode(hills)).getBoolean("resource"));
		assertEquals("[Hills]", field(get(theme + "list?id=mycollection&index=0&count=5"), "name").toString());
		assertEquals("[false, true]", field(get(theme + "list?id=1&index=0&count=2"), "isCollected").toString());
		assertEquals(true, get(theme + "collection?action=delete&param=" + Uri.encode(hills)).getBoolean("resource"));
		assertEquals("[]", field(get(theme + "list?id=mycollection&index=0&count=5"), "name").toString());

		assertEquals(true, get(theme + "default?action=set&param=" + Uri.encode(hills)).getBoolean("resource"));
		assertEquals("[Hills]", field(get(theme + "default?action=get"), "name").toString());
		String mine = "{\"id\":\"\",\"name\":\"sea\",\"type\":\"ownwallpaper\",\"bigUrl\":\"" + own + "\"}";
		assertEquals(true, get(theme + "default?action=set&param=" + Uri.encode(mine)).getBoolean("resource"));
		File copy = new File(app.getFilesDir(), "coocaalauncher/wallpaper/default_paper");
		assertEquals("[file://" + copy.getAbsolutePath() + "]", field(get(theme + "default?action=get"), "bigUrl").toString());
		assertEquals(new File(usb, "sea.png").length(), copy.length());
	}

	@Test
	public void hallAdTagsPagesAndZones() throws Exception {
		String hall = "store://com.selsarix.hall/";
		String files = "http://127.0.0.1:18080/files/";
		assertEquals("[" + files + "ad-weather.png]", field(get(hall + "adinfo?name=general"), "picUrl").toString());
		assertEquals("[]", field(get(hall + "adinfo?name=none"), "picUrl").toString());
		assertEquals("[t1, t2]", field(get(hall + "tagdata?name=gouwu"), "id").toString());
		JSONObject page = get(hall + "contentdata?id=c1&index=-1&count=4");
		assertEquals("1 New apps [1002, 1003]", page.getJSONObject("head").getIntValue("type") + " "
				+ page.getJSONObject("head").getString("title") + " " + field(page, "x"));
		JSONObject zone = get(hall + "zonepage?id=z1");
		assertEquals(files + "zone-family.png [1002, 1003]", zone.getJSONObject("head").getString("bg_url") + " " + field(zone, "x"));
		assertEquals(-1, get(hall + "zonepage?id=z9").getIntValue("error_code"));
	}

	@Test
	public void systemPathsReachTheTv() throws Exception {
		int before = SkyIPCService.commands.size();
		for (String path : new String[] { "system_upgrade", "qrcode", "tv_source_list", "system_setting", "net_setting", "local_media", "device_info" })
			assertEquals(0, get("system://com.selsarix.cc4x/" + path).getIntValue("error_code"));
		get("system://com.selsarix.ccAx/tv_source_list");
		get("system://com.selsarix.ccAx/system_setting");
		List<String> sent = SkyIPCService.commands.subList(before, SkyIPCService.commands.size());
		assertEquals(9, sent.size());
		assertTrue(sent.get(0).endsWith("cmd=SHOW_SYSTEM_UPGRADE") && sent.get(6).endsWith("cmd=SHOW_DEVICE_INFO"));
		assertTrue(sent.get(7).endsWith("MainpageService?cmd=ShowSourcePage") && sent.get(8).endsWith("MainpageService?cmd=ShowSetting"));
		get("system://com.selsarix.ccAx/local_media");
		assertEquals("com.elraro.localmedia.SkyLocalMedia", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		get("system://com.selsarix.cc5x/tv_source_list");
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(0xb2, broadcasts.get(broadcasts.size() - 1).getIntExtra("specialKey", 0));
	}

	@Test
	public void settingPaths() throws Exception {
		String startup = "setting://com.selsarix.app/startup_app";
		assertEquals("[]", field(get(startup), "pkgname").toString());
		get(startup + "?action=set&pkgname=com.example.tvmusic&activity=com.example.tvmusic.Main&label=Music");
		assertEquals("[com.example.tvmusic.Main]", field(get(startup), "activity").toString());
		String back = "setting://com.selsarix.launcher/backkey_to_exit";
		assertEquals("[false]", field(get(back), "value").toString());
		get(back + "?action=set&value=true");
		assertEquals("[true]", field(get(back + "?action=get"), "value").toString());
		ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
		assertEquals("[com.example.home.Home]", field(get("setting://com.selsarix.launcher/current_launcher"), "activity").toString());
	}

	@Test
	public void aUriWithNoHandlerGoesToTheViewActivityAndAnUnknownSchemeFails() throws Exception {
		assertEquals(0, get("system://com.selsarix.x/app/detail?id=1").getIntValue("error_code"));
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals("selsarix.intent.action.VIEW system://com.selsarix.x/app/detail?id=1", view.getAction() + " " + view.getData());
		try {
			service.getContent("ftp://com.selsarix.x/file");
			fail();
		} catch (RemoteException e) {
			assertEquals("Has no provider to handle ftp", e.getMessage());
		}
	}
}
