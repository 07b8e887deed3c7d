package com.selsarix.x.service.liteservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemProperties;

import com.selsarix.x.framework.app.NamedRunnable;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.host.HallHost;
import com.selsarix.x.host.HallTestRunner;
import com.selsarix.x.service.ServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The lite services from the app's start: one call on each ServiceProvider getter, and the boot broadcast. */
@RunWith(HallTestRunner.class)
public class LiteServiceTest {
	static final String RESUME = "com.obbetia.broadcast.standby.quick.resume";
	static final List<String> ran = new CopyOnWriteArrayList<String>();

	/** A boot-up runnable as the manifest's bootup_runnable names them: it keeps the action it is named with. */
	public static class BootUpRunnable extends NamedRunnable {
		public void run() {
			ran.add(name);
		}
	}

	@Test
	public void eachGetterReturnsItsWorkingService() throws Exception {
		final Application app = HallHost.start();
		final List<Object> out = new CopyOnWriteArrayList<Object>();
		SelsarixApplication.post(() -> {
			try {
				ServiceProvider.getAccountService().putString("lite_test", "up");
				out.add(ServiceProvider.getAccountService().getString("lite_test", ""));
				out.add(ServiceProvider.getDbService().createTable("tb_lite", "{\"name\":\"TEXT\"}", 1));
				out.add(ServiceProvider.getPmService().isPackageInstalled(app.getPackageName()));
				out.add(ServiceProvider.getMediaService().getSession());
				out.add(ServiceProvider.getConnectorService().getToken());
				out.add(ServiceProvider.getPlayerService().getPlayer());
				out.add(ServiceProvider.getPlayerController().getKernel());
				out.add(ServiceProvider.getDownloadService().getTaskCount());
			} catch (Throwable e) {
				out.add(e);
			}
		});
		assertTrue(out.toString(), HallHost.idleUntil(() -> out.size() == 8 || out.stream().anyMatch(o -> o instanceof Throwable), 20000));
		assertEquals(List.of("up", true, true), out.subList(0, 3));
		assertFalse(((String) out.get(3)).isEmpty()); // the user service's session is the connector's
		assertEquals(out.get(3), out.get(4));
		assertTrue(out.get(5) != null && out.get(6) != null);
		assertEquals(0, out.get(7));
	}

	@Test
	public void theBootWorkRunsOnceAndAgainOnAQuickResume() throws Exception {
		final Application app = HallHost.start();
		// the app's start already started the entry service: the boot work of this boot is done
		assertTrue(HallHost.idleUntil(() -> "true".equals(SystemProperties.get("third.get.appstore.bootupflag")), 10000));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("bootup_runnable", BootUpRunnable.class.getName() + "|no.such.Runnable|" + BootUpRunnable.class.getName());
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		app.sendBroadcast(new Intent(RESUME));
		assertTrue(ran.toString(), HallHost.idleUntil(() -> ran.size() == 2, 10000));
		assertFalse(HallHost.idleUntil(() -> ran.size() > 2, 500));
		assertEquals(List.of(RESUME, RESUME), ran);
	}
}
