package com.obbetia.plugin.parser.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obbetia.framework.skysdk.util.Md5Util;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.liteconfig.LiteConfigService;
import com.selsarix.x.service.liteconfig.aidl.ILiteConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(HallTestRunner.class)
public class PluginManagerTest {

	@Test
	public void theStartInstallsTheStoresParserWhichParsesAUrl() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ILiteConfigService config = new LiteConfigService(app);
		assertTrue(HallHost.idleUntil(() -> "3".equals(config.getValue("pluginversion", "0")), 20000));
		File lib = new File(app.getFilesDir(), "lib");
		assertEquals(Md5Util.getFileMd5(new File("target/stubs/libvideoparse.so")),
				Md5Util.getFileMd5(new File(lib, "libvideoparse.so")));
		assertFalse(new File(lib, "libvideoparsetemp").exists());

		// the parser reads its version from the config service: off the main thread
		final videoinfo[] info = new videoinfo[2];
		SelsarixApplication.post(() -> {
			info[1] = new videoparse().getParse("v42.html");
			info[0] = new videoparse().getParse("http://video.example/play/v42.html?p=1");
		});
		assertTrue(HallHost.idleUntil(() -> info[0] != null, 10000));
		assertEquals("video.example", info[0].Source);
		assertEquals("v42.html", info[0].VideoId);
		assertEquals("http://video.example/play/v42.html?p=1", info[0].ParsedUrl);
		assertEquals(1, info[1].ErrorId);
	}
}
