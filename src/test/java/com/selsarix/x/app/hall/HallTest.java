package com.selsarix.x.app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obbetia.tvos.ipcservice.SkyIPCService;
import com.selsarix.x.app.hall.main.HallMainActivity;
import com.selsarix.x.app.hall.main.SplashImageView;
import com.selsarix.x.app.hall.main.ui.PageLayout;
import com.selsarix.x.app.hall.main.ui.category.CategoryView;
import com.selsarix.x.app.hall.view.HallRecommendView;
import com.selsarix.x.app.hall.view.widget.CircleProgressView;
import com.selsarix.x.app.hall.view.widget.CircleProgressViewFactory;
import com.selsarix.x.app.hall.web.HallWebActivity;
import com.selsarix.x.framework.app.UpgradeHelper;
import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litecontent.LiteContentClient;
import com.selsarix.x.service.litedownloader2.aidl.DownloadTask;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloaderService;
import com.selsarix.x.service.litedownloader2.aidl.LiteDownloaderServiceStub;
import com.selsarix.x.service.litepm.PackageManagerServiceTest;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeInfo;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeParams;
import com.selsarix.x.stubs.installer.SystemInstaller;
import com.selsarix.x.stubs.log.LogServer;
import com.selsarix.x.stubs.store.StoreServer;
import com.selsarix.x.uipackage.generallayout.GeneralPageLayout;
import com.selsarix.x.uipackage.generallayout.view.BasePageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * The hall from the app's start: its home, the screens its items open, the download, install and
 * upgrade overlays, and its own upgrade, with the store stand-in and the lite services behind.
 */
@RunWith(HallTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HallTest {

	/** The views under root of a type, in drawing order. */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/** The shown item of a title. */
	static HallRecommendView item(Activity activity, String title) {
		for (HallRecommendView item : views(activity.getWindow().getDecorView(), HallRecommendView.class)) {
			if (title.equals(item.getTitle()) && item.isShown()) {
				return item;
			}
		}
		return null;
	}

	/** Whether the shown item of a title draws the store stand-in's picture of that name. */
	static boolean shows(Activity activity, String title, String picture) {
		HallRecommendView item = item(activity, title);
		if (item == null || item.getWidth() == 0) {
			return false;
		}
		Bitmap drawn = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
		item.draw(new Canvas(drawn));
		return drawn.getPixel(item.getWidth() / 2, item.getHeight() / 2) == StoreServer.colour(picture);
	}

	static Activity open(Class<? extends Activity> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Activity home() throws Exception {
		Application app = HallHost.start();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		final Activity home = Robolectric.buildActivity(HallMainActivity.class, launch).setup().get();
		assertTrue(HallHost.idleUntil(() -> item(home, "All apps") != null, 20000));
		return home;
	}

	static void key(Activity activity, int code) throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		HallHost.idleUntil(() -> false, 300);
	}

	static String focused(Activity activity) {
		View focus = activity.getWindow().getDecorView().findFocus();
		return focus instanceof HallRecommendView ? ((HallRecommendView) focus).getTitle() : focus.getClass().getSimpleName();
	}

	@After
	public void serveTheStoresOwnFilesAgain() {
		StoreServer.served.clear();
	}

	@Test
	public void homeShowsTabsAndPagesMovesFocusAndRunsItemActions() throws Exception {
		Application app = HallHost.start();
		final Activity home = home();
		GeneralPageLayout pages = views(home.getWindow().getDecorView(), GeneralPageLayout.class).get(0);
		CategoryView tabs = views(pages, CategoryView.class).get(0);
		assertEquals("Apps Games", ((BasePageItem) pages.getPageView(0)).title + " " + ((BasePageItem) pages.getPageView(1)).title);
		assertTrue(HallHost.idleUntil(() -> shows(home, "TV Music", "block-tvmusic.png") && shows(home, "Weather", "block-weather.png")
				&& shows(home, "Family", "block-family.png") && shows(home, "All apps", "block-list.png"), 20000));
		HallHost.printScreen(home, "home");
		// Usage tracking reports the hall's start through the log SDK.
		assertTrue(HallHost.idleUntil(() -> logged("ASCenterStart", "gouwu"), 15000));
		// The store's ad is saved as the splash, which shows on the next launch before the home.
		final SharedPreferences config = app.getSharedPreferences("config", 0);
		assertTrue(HallHost.idleUntil(() -> config.getString("gouwu_splash", "").endsWith("/files/ad-hall.png"), 5000));
		final Activity next = Robolectric.buildActivity(HallMainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		assertEquals(1, views(next.getWindow().getDecorView(), SplashImageView.class).size());
		assertTrue(HallHost.idleUntil(() -> views(next.getWindow().getDecorView(), PageLayout.class).size() == 1, 6000));

		assertEquals("TV Music", focused(home));
		key(home, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("Weather", focused(home));
		key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("All apps", focused(home));
		key(home, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("Family", focused(home));
		key(home, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("CategoryView", focused(home));
		key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("right on the tabs turns to the next page", 1, pages.getDisplayedPage());
		assertEquals(1, tabs.getFocusPos());
		key(home, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("Apollo Road", focused(home));
		assertTrue(HallHost.idleUntil(() -> shows(home, "Apollo Road", "block-video.png") && shows(home, "Help", "block-web.png"), 20000));

		item(home, "Apollo Road").performClick();
		assertTrue(HallHost.idleUntil(() -> SkyIPCService.commands.size() > 0
				&& SkyIPCService.commands.get(SkyIPCService.commands.size() - 1).endsWith("cmd=PLAY_VIDEO"), 5000));
		assertEquals("Apollo Road", JSON.parseObject(new String(SkyIPCService.payloads.get(SkyIPCService.payloads.size() - 1))).getString("name"));
		item(home, "Help").performClick();
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals("com.obbetia.tv_browser", web.getAction());
		assertEquals("http://127.0.0.1:18080/files/help.html", web.getStringExtra("url"));
		key(home, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("left in the first column turns back", 0, pages.getDisplayedPage());

		item(home, "Family").performClick();
		final Activity topic = open(com.selsarix.x.app.hall.topic.HallTopicActivity.class, shadowOf(app).getNextStartedActivity());
		assertTrue(HallHost.idleUntil(() -> shows(topic, "TV Music", "block-tvmusic.png") && shows(topic, "Weather", "block-weather.png"), 20000));
		item(home, "All apps").performClick();
		final Activity list = open(com.selsarix.x.app.hall.list.HallListActivity.class, shadowOf(app).getNextStartedActivity());
		assertTrue(HallHost.idleUntil(() -> shows(list, "TV Music", "block-tvmusic.png") && shows(list, "Weather", "block-weather.png"), 20000));

		// An app that is not installed: its overlay shows the download, the store's APK installs (a
		// bad one fails), and the toasts tell.
		final HallRecommendView music = item(home, "TV Music");
		music.performClick();
		assertTrue("the overlay shows the download", HallHost.idleUntil(() -> !views(music, CircleProgressView.class).isEmpty(), 10000));
		toast(app, R.string.toast_install_failed);
		StoreServer.served.put("tvmusic-5.apk", Files.readAllBytes(Paths.get(PackageManagerServiceTest.apk("com.example.tvmusic"))));
		music.performClick();
		toast(app, R.string.toast_install_success);
		assertTrue("the overlay goes", HallHost.idleUntil(() -> views(music, CircleProgressView.class).isEmpty(), 5000));
		assertNotNull(app.getPackageManager().getPackageInfo("com.example.tvmusic", 0));

		// An installed app with an update, in the topic: a click starts it and fetches the update,
		// the next shows the upgrade overlay and installs the update.
		SystemInstaller.pm("pm install '" + PackageManagerServiceTest.apk("com.example.weather") + "'");
		StoreServer.served.put("weather-3.apk", Files.readAllBytes(Paths.get(PackageManagerServiceTest.apk("com.example.weather"))));
		// the store's update check (another app asks it of the content service)
		FutureTask<String> check = new FutureTask<String>(() -> LiteContentClient.getService()
				.getContent("apps://com.selsarix.app/update_apps?action=web"));
		new Thread(check).start();
		assertTrue(HallHost.idleUntil(check::isDone, 10000));
		assertTrue(check.get(), check.get().contains("com.example.weather"));
		final HallRecommendView weather = item(topic, "Weather");
		weather.performClick();
		assertTrue(HallHost.idleUntil(() -> weather.isClickable(), 5000));
		assertEquals("com.example.weather.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		final java.io.File update = new java.io.File(app.getExternalCacheDir(), "download/com.example.weather.apk");
		// what the next click reads: the hall's upgrade lookup for the app over (it leaves the pending
		// runnables) and its upgrade task done, as the downloader reports it
		FutureTask<IBinder> binder = new FutureTask<IBinder>(() -> ServiceProvider.getBinder("com.selsarix.x.service.litedownloader2"));
		new Thread(binder).start();
		assertTrue(HallHost.idleUntil(binder::isDone, 10000));
		final LiteDownloaderService downloads = LiteDownloaderServiceStub.asInterface(binder.get());
		final Field pending = CircleProgressViewFactory.class.getDeclaredField("pendingRunnables");
		pending.setAccessible(true);
		assertTrue("the upgrade downloaded", HallHost.idleUntil(() -> {
			if (((AppCache<String, ?>) pending.get(null)).containsKey("com.example.weather")) {
				return false;
			}
			for (DownloadTask task : downloads.getTasks()) {
				if (String.valueOf(task.extra).contains("\"HALL_TASK_FLAG_UPGRADE\",\"pkgName\":\"com.example.weather\"")
						&& downloads.getStatus(task) == 4) {
					return true;
				}
			}
			return false;
		}, 10000));
		weather.performClick();
		assertTrue(HallHost.idleUntil(() -> !views(weather, CircleProgressView.class).isEmpty(), 10000));
		toast(app, R.string.toast_install_success);
		assertEquals(update.getPath(), app.getPackageManager().getApplicationInfo("com.example.weather", 0).sourceDir);

		// The in-app web page (SDK 21 and below); it stays open, as its onDestroy ends the process.
		WebView page = views(open(HallWebActivity.class, new Intent(app, HallWebActivity.class)
				.setData(android.net.Uri.parse(web.getStringExtra("url")))).getWindow().getDecorView(), WebView.class).get(0);
		assertEquals(web.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void homeItemsOfAppsTheStoreDoesNotKnowAreClickableAgain() throws Exception {
		final Activity home = home();
		views(home.getWindow().getDecorView(), GeneralPageLayout.class).get(0).nextPage();
		for (String title : new String[] {"Chess", "Go"}) {
			assertTrue(title, HallHost.idleUntil(() -> item(home, title) != null, 20000));
			final HallRecommendView unknown = item(home, title);
			// twice: the first click's saved overlay state is dropped, so the second looks again
			for (int click = 0; click < 2; click++) {
				unknown.performClick();
				assertTrue(title + " without overlay, clickable", HallHost.idleUntil(
						() -> unknown.isClickable() && views(unknown, CircleProgressView.class).isEmpty(), 10000));
			}
		}
	}

	@Test
	public void aClosedListPageLetsTheNetworkComeBack() throws Exception {
		final Activity home = home();
		item(home, "All apps").performClick();
		final org.robolectric.android.controller.ActivityController<com.selsarix.x.app.hall.list.HallListActivity> list = Robolectric.buildActivity(
				com.selsarix.x.app.hall.list.HallListActivity.class, shadowOf(home.getApplication()).getNextStartedActivity()).setup();
		assertTrue(HallHost.idleUntil(() -> item(list.get(), "TV Music") != null, 20000));
		list.pause().stop().destroy();
		home.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		HallHost.idleUntil(() -> false, 2000);
		assertNotNull("the home still shows", item(home, "All apps"));
	}

	@Test
	public void topicStartsAnInstalledAppAloneAndTellsOfAZoneTheStoreDoesNotKnow() throws Exception {
		Application app = HallHost.start();
		String[][] apps = {{"TV Music", "com.example.tvmusic"}, {"Weather", "com.example.weather"}};
		for (String[] each : apps) {
			// installed, newer than the store's: no update
			PackageInfo info = new PackageInfo();
			info.packageName = each[1];
			info.versionCode = 99;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = each[1];
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		final Activity topic = Robolectric.buildActivity(com.selsarix.x.app.hall.topic.HallTopicActivity.class,
				new Intent(app, com.selsarix.x.app.hall.topic.HallTopicActivity.class).putExtra("start_apptopic", "z2")).setup().get();
		for (String[] each : apps) {
			assertTrue(each[0], HallHost.idleUntil(() -> item(topic, each[0]) != null, 20000));
			final HallRecommendView installed = item(topic, each[0]);
			installed.performClick();
			assertTrue(HallHost.idleUntil(() -> installed.isClickable(), 10000));
			List<String> started = new ArrayList<String>();
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
				started.add(next.getComponent() != null ? next.getComponent().getClassName() : String.valueOf(next.getData()));
			}
			assertEquals("the app alone", Arrays.asList(each[1] + ".Main"), started);
		}

		for (String zone : new String[] {"z8", "z9"}) {
			final Activity unknown = Robolectric.buildActivity(com.selsarix.x.app.hall.topic.HallTopicActivity.class,
					new Intent(app, com.selsarix.x.app.hall.topic.HallTopicActivity.class).putExtra("start_apptopic", zone)).setup().get();
			assertTrue(zone, HallHost.idleUntil(() -> views(unknown.getWindow().getDecorView(), TextView.class).stream()
					.anyMatch(text -> text.isShown() && "数据接收异常".equals(text.getText().toString())), 20000));
		}
	}

	/** Whether a log of the tag with the value reached the log server stand-in. */
	static boolean logged(String tag, String value) {
		for (LogServer.Packet packet : LogServer.packets) {
			for (String[] log : packet.logs) {
				if (log[0].equals(tag) && Arrays.asList(log).contains(value)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Waits for the toast of a message. */
	static void toast(final Application app, final int message) throws Exception {
		assertTrue(app.getString(message), HallHost.idleUntil(() -> ShadowToast.getLatestToast() != null
				&& app.getString(message).equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()), 20000));
		ShadowToast.reset();
	}

	/** The hall's upgrade check through the upgrade service and the manifest's kernel. */
	static UpgradeInfo checkUpgrade(final String showDialog) throws Exception {
		final UpgradeInfo[] info = new UpgradeInfo[1];
		new Thread(() -> {
			UpgradeHelper.requestUpgrade("enable_dialog", null);
			UpgradeParams params = new UpgradeParams();
			params.params.put("show_dialog", showDialog);
			info[0] = UpgradeHelper.queryUpgradeInfo(params);
		}).start();
		assertTrue(HallHost.idleUntil(() -> info[0] != null, 10000));
		return info[0];
	}

	/** The texts in the latest dialog ("(gone)" after a hidden one). */
	static String dialog() {
		String texts = "";
		for (TextView text : views(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), TextView.class)) {
			texts += text.getText() + (text.getVisibility() == View.VISIBLE ? " " : "(gone) ");
		}
		return texts;
	}

	@Test
	public void checksItsOwnUpgradeShowsTheDialogAndInstalls() throws Exception {
		Application app = HallHost.start();
		// The store's build of the hall reads as signed by the installed build's key.
		PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		installed.signatures = new Signature[] {new Signature("0a0b")};
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.versionCode = 2;
		archive.signatures = installed.signatures;
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(app.getCacheDir() + "/update.apk", archive);

		assertTrue(checkUpgrade("only_has_update").hasUpgrade);
		assertTrue(HallHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialog().startsWith("New home screen"), 10000));
		assertEquals("New home screen 安装 ", dialog());
		views(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), Button.class).get(0).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("selsarix.intent.action.AUTOINSTALLER", install.getAction());
		assertEquals(app.getCacheDir() + "/update.apk", install.getStringExtra("apkfilepath"));

		installed.versionCode = 2;
		assertEquals(false, checkUpgrade(null).hasUpgrade);
		HallHost.idleUntil(() -> false, 200);
		assertEquals(app.getString(R.string.upgrade_no_upgradeinfo) + " 安装(gone) ", dialog());
	}
}
