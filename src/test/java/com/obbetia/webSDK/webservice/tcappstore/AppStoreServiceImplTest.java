package com.obbetia.webSDK.webservice.tcappstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.webservice.XRestClient;
import com.selsarix.x.stubs.store.StoreServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.sky.codec.digest.DigestUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The store client against the store stand-in, built and set up as WebServiceManager.initServices
 * does it with the manifest's SERVER.
 */
public class AppStoreServiceImplTest {
	private static AppStoreServiceImpl store;
	private static final String FILES = "http://127.0.0.1:" + StoreServer.PORT + "/files/";

	@BeforeClass
	public static void startStore() throws Exception {
		// fastjson builds its serializers in the thread's context loader, which an earlier Robolectric
		// test may have left set to its sandbox
		Thread.currentThread().setContextClassLoader(StoreServer.class.getClassLoader());
		StoreServer.start(StoreServer.PORT);
		String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
		Matcher server = Pattern.compile("android:name=\"SERVER\" android:value=\"([^\"]*)\"").matcher(manifest);
		server.find();
		XRestClient.setSdkver("35");
		XRestClient.setGamecenter_channel("SkyGames");
		XRestClient.setChannel("test-channel");
		XRestClient.setTvinfo("test-tv");
		XRestClient.setSession("DEFAULT_SESSION_ID");
		store = (AppStoreServiceImpl) XWebComplexFactory.getInstance(server.group(1)).getClassInstance(AppStoreServiceImpl.class.getName());
		store.setHttpMethod("POST");
	}

	@AfterClass
	public static void stopStore() {
		StoreServer.stop();
	}

	private static byte[] fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	private static AppStoreUpdateBean installed(String packagename, String version) {
		AppStoreUpdateBean bean = new AppStoreUpdateBean();
		bean.packagename = packagename;
		bean.version = version;
		return bean;
	}

	@Test
	public void appDetailByPackageListAndById() throws Exception {
		List<AppDetailData> details = store.getAppDetail(new String[] {"com.example.tvmusic", "com.example.unknown"});
		assertEquals(1, details.size());
		assertEquals("1002", details.get(0).id);
		assertEquals(FILES + "icon-tvmusic.png", details.get(0).iconUrl);
		AppDetailData detail = store.getAppDetail("1003", "");
		assertEquals("com.example.weather", detail.packageName);
		assertEquals(Arrays.asList("Five-day forecast"), detail.infoList);
	}

	@Test
	public void downAddressServesTheApk() throws Exception {
		String url = store.getDownAddress(1002, "5");
		assertEquals(FILES + "tvmusic-5.apk", url);
		assertEquals("stand-in file tvmusic-5.apk\n", new String(fetch(url), "UTF-8"));
	}

	@Test
	public void updateInfosListOnlyNewerStoreVersions() throws Exception {
		List<AppStoreUpdateBean> updates = store.getUpdateInfos(Arrays.asList(installed("com.example.tvmusic", "4"),
				installed("com.example.weather", "3"), installed("com.example.unknown", "1")));
		assertEquals(1, updates.size());
		assertEquals("com.example.tvmusic", updates.get(0).packagename);
		assertEquals("5", updates.get(0).version);
	}

	@Test
	public void generalPlatformUpdate() throws Exception {
		StoreApkInfo info = store.updateGeneralPlat("some-device-channel");
		assertEquals(2, Integer.parseInt(info.verCode));
		assertEquals("1.1", info.verName);
		assertEquals("New home screen", info.updateInfo);
		assertEquals(FILES + "hall-2.apk", info.apkDownUrl);
	}

	@Test
	public void wallpaperCategoriesAndPages() throws Exception {
		List<WallpaperCategoryBean> categories = store.getWallpaperCatrgoryList();
		assertEquals(2, categories.size());
		assertEquals("Scenery", categories.get(0).getTitle());
		assertEquals(3, categories.get(0).getTotal());
		List<WallpaperBean> page = store.getWallpaperList("1", "2", "2");
		assertEquals(1, page.size());
		assertEquals("Coast", page.get(0).getName());
		byte[] png = fetch(page.get(0).getBigUrl());
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
	}

	@Test
	public void hallTagListCountsEachTagsContents() {
		HallTagList tags = store.getHallTagList("", "");
		assertEquals(FILES + "hall-banner.png", tags.getBanner_icon());
		assertEquals(2, tags.getTaglist().size());
		assertEquals(3, tags.getTaglist().get(0).total);
		assertEquals("t2", store.getHallTagList("", "2").getTaglist().get(0).id);
	}

	@Test
	public void contentById() {
		TagContent content = store.getContentById("c1", "1", "");
		assertEquals("New apps", content.title);
		assertEquals(Arrays.asList("1002", "1003"), content.items);
		assertNull("type mismatch", store.getContentById("c1", "2", ""));
	}

	@Test
	public void zoneInfo() {
		GeneralZoneInfo zone = store.getZoneInfo("z1");
		assertEquals(FILES + "zone-family.png", zone.getZonecover());
		assertEquals(Arrays.asList("1002", "1003"), zone.getResource_items());
	}

	@Test
	public void indexAndGeneralAds() {
		assertEquals("a1", store.getIndexAd().id);
		AppAdInfo ad = store.getGeneralAd("");
		assertEquals("1003", ad.appid);
		assertEquals(FILES + "ad-weather.png", ad.adpic);
	}

	@Test
	public void pluginFileInfoMatchesTheServedFile() throws Exception {
		SoFileBean plugin = store.getSoFile("com.selsarix.x.app.hall");
		assertEquals("3", plugin.fileVersion);
		byte[] file = fetch(plugin.fileUrl);
		assertEquals(file.length, plugin.fileSize);
		assertEquals(DigestUtils.md5Hex(file), plugin.MD5);
	}

	@Test
	public void unknownAppIdAndEmptySessionFail() throws Exception {
		try {
			store.getDownAddress(4242, "");
			fail();
		} catch (AppStoreException e) {
			assertEquals(404, e.getErrorcode());
		}
		XRestClient.setSession("");
		try {
			store.getAppDetail("1002", "");
			fail();
		} catch (AppStoreException e) {
			assertEquals(800, e.getErrorcode());
		} finally {
			XRestClient.setSession("DEFAULT_SESSION_ID");
		}
	}
}
