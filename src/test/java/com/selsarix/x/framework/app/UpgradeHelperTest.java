package com.selsarix.x.framework.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.obbetia.webSDK.webservice.XRestClient;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreServiceImpl;
import com.obbetia.webSDK.webservice.tcappstore.StoreApkInfo;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.liteupgrade.UpgradeKernel;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeInfo;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(HallTestRunner.class)
public class UpgradeHelperTest {
	static final List<String> events = new CopyOnWriteArrayList<String>();

	/** The kernel the meta-data names here: the store stand-in's general-platform update. */
	public static class StoreKernel extends UpgradeKernel {
		final UpgradeInfo info = new UpgradeInfo();
		String url;

		public void prepare(UpgradeParams params) {
			try {
				XRestClient.setSession("DEFAULT_SESSION_ID");
				StoreApkInfo apk = new AppStoreServiceImpl("127.0.0.1:18080/appstore")
						.updateGeneralPlat(params.params.get("device_channel"));
				info.versionCode = Integer.parseInt(apk.verCode);
				info.hasUpgrade = info.versionCode > MetaDataUtil.getVersionCode(mContext, mContext.getPackageName());
				url = apk.apkDownUrl;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		public UpgradeInfo getUpgradeInfo() {
			return info;
		}

		public String getDownloadUrl() {
			return url;
		}

		public String exec(String command, UpgradeParams params) {
			return command + " " + params.params;
		}

		public void onStart() {
			events.add("start");
		}

		public void onError() {
			events.add("error");
		}

		public void onUpdateFilePrepared(String path) {
			events.add("prepared " + path);
		}
	}

	/** Installed build signed "0a0b"; the store's download reads as signed by signer. */
	private UpgradeInfo upgrade(String signer) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		PackageInfo installed = pm.getInternalMutablePackageInfo(app.getPackageName());
		installed.applicationInfo.metaData.putString(UpgradeKernel.META_NAME, StoreKernel.class.getName());
		installed.signatures = new Signature[] {new Signature("0a0b")};
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = new Signature[] {new Signature(signer)};
		pm.setPackageArchiveInfo(app.getCacheDir() + "/update.apk", archive);
		HallHost.startServices(app); // the upgrade service again, to read the kernel set above
		UpgradeHelper.service = null;
		events.clear();
		final UpgradeInfo[] info = new UpgradeInfo[1];
		new Thread(() -> info[0] = UpgradeHelper.queryUpgradeInfo(new UpgradeParams())).start();
		assertTrue(events.toString(), HallHost.idleUntil(() -> events.size() == 2, 10000));
		return info[0];
	}

	@Test
	public void checkUpgradeDownloadsTheStoresBuildAndHandsItToTheKernel() throws Exception {
		UpgradeInfo info = upgrade("0a0b");
		assertTrue(info.hasUpgrade);
		assertEquals(2, info.versionCode);
		String apk = RuntimeEnvironment.getApplication().getCacheDir() + "/update.apk";
		assertEquals("[start, prepared " + apk + "]", events.toString());
		assertTrue(new File(apk).exists());
		assertEquals("enable_dialog {}", UpgradeHelper.requestUpgrade("enable_dialog", null));
		UpgradeHelper.service = null;
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.selsarix.x.service.liteupgrade");
		final String[] answer = new String[1];
		Thread call = new Thread(() -> answer[0] = UpgradeHelper.requestUpgrade("enable_dialog", null));
		call.start();
		call.join(15000);
		assertEquals("a failed bind gives up", "", answer[0]);
	}

	@Test
	public void aDownloadSignedByAnotherKeyIsRefusedAndDeleted() throws Exception {
		upgrade("0c0d");
		assertEquals("[start, error]", events.toString());
		assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk").exists());
	}
}
