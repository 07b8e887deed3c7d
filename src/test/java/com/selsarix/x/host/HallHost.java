package com.selsarix.x.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowApplication;

import com.selsarix.x.stubs.installer.SystemInstaller;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.liteservice.LiteEntryService;
import com.selsarix.x.service.liteservice.LiteServiceManager;
import com.selsarix.x.stubs.log.LogServer;
import com.selsarix.x.stubs.store.StoreServer;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's part that Robolectric leaves out, for the start command and the tests: the
 * manifest's services created and bound by action, the stand-in servers, looper idling while the
 * app's threads work, and the screen printed.
 */
public class HallHost {

	/** What start() brought up. */
	public static final List<String> report = new ArrayList<String>();

	/**
	 * Other apps (stand-ins) by the activity action the app starts them with; idleUntil starts
	 * them as the system would.
	 */
	public static final Map<String, Runnable> otherApps = new ConcurrentHashMap<String, Runnable>();

	/**
	 * The Application that Robolectric built from the manifest, with the services and servers up.
	 */
	private static Application started = null;
	/** The entry service's binder, which binds and starts the lite services. */
	private static IBinder entryBinder = null;
	/** The manifest's services by their actions, for the app's startService. */
	private static final Map<String, Service> servicesByAction = new ConcurrentHashMap<String, Service>();

	public static Application start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		if (app == started) {
			return app;
		}
		started = app;
		report.clear();
		report.add("application " + app.getClass().getName());
		// Fresco's SoLoader.init reads the native library folder, which Robolectric leaves null.
		File libs = new File("target/native-libs");
		libs.mkdirs();
		app.getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
		startServers();
		SystemInstaller.attach();
		// On a device the services stand before the app binds them; here they are registered
		// after the Application's onCreate has bound (HallTestRunner gives each test new statics),
		// so the app binds its lite service again.
		startServices(app);
		LiteServiceManager.stop(app);
		ServiceProvider.initialize(app);
		// The start is over when the lite services answer, the entry binder has run their start
		// (stop, start2) and started its monitor, and the web services are set up.
		final Object[] up = new Object[1];
		new Thread(() -> {
			if (ServiceProvider.getAccountService() != null) {
				up[0] = SelsarixApplication.getWebService().getStoreService();
			}
		}).start();
		final Field monitor = entryBinder.getClass().getDeclaredField("started");
		monitor.setAccessible(true);
		if (!idleUntil(() -> up[0] != null && (Boolean) monitor.get(entryBinder), 60000)) {
			throw new IllegalStateException("the lite services did not come up");
		}
		return app;
	}

	/**
	 * Creates each manifest service and registers its binder for its intent actions, so the app's
	 * bindService(new Intent(action).setPackage(pkg)) connects to it.
	 */
	public static void startServices(Application app) throws Exception {
		PackageManager pm = app.getPackageManager();
		ServiceInfo[] services = pm.getPackageInfo(app.getPackageName(),
				PackageManager.GET_SERVICES).services;
		for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
			ComponentName name = new ComponentName(info.packageName, info.name);
			Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
			Service service = null;
			for (IntentFilter filter : shadowOf(pm).getIntentFiltersForService(name)) {
				for (Iterator<String> it = filter.actionsIterator(); it.hasNext();) {
					Intent intent = new Intent(it.next()).setPackage(info.packageName);
					if (service == null) {
						service = Robolectric.buildService(type, intent).create().get();
					}
					servicesByAction.put(intent.getAction(), service);
					IBinder binder = service.onBind(intent);
					if (service instanceof LiteEntryService) {
						entryBinder = binder;
					}
					shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name,
							binder);
					report.add("service " + info.name + " bound for " + intent.getAction());
				}
			}
		}
	}

	/**
	 * Starts the stubs/ servers on 127.0.0.1 (app-store web server, log servers); the log server
	 * sets the log.server setting that points the log SDK at it.
	 */
	public static void startServers() {
		try {
			StoreServer.start(StoreServer.PORT);
			// The TV-info server that the user service falls back on is the store stand-in's sibling.
			System.setProperty("tvinfo.server", "127.0.0.1:" + StoreServer.PORT);
			LogServer.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Idles the main looper (where bindService callbacks and UI posts run) until the condition
	 * holds, while the app's threads work; false after the timeout.
	 */
	public static boolean idleUntil(Callable<Boolean> condition, long timeoutMillis)
			throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			startOtherApps();
			startServiceCommands();
			Thread.sleep(10);
		}
		return true;
	}

	/** Hands each service intent that the app started to its service's onStartCommand, as the system does. */
	static void startServiceCommands() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Service service = servicesByAction.get(String.valueOf(next.getAction()));
			if (service != null) {
				service.onStartCommand(next, 0, 1);
			}
		}
	}

	/**
	 * Takes the started activity intents that an other app answers, in order, and starts it.
	 */
	static void startOtherApps() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent next;
		while ((next = app.peekNextStartedActivity()) != null
				&& otherApps.containsKey(String.valueOf(next.getAction()))) {
			app.getNextStartedActivity();
			otherApps.get(next.getAction()).run();
		}
	}

	/**
	 * Prints the activity's view tree (class, id name, text) and, with native graphics, saves it
	 * as target/screen-<name>.png.
	 */
	public static void printScreen(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder out = new StringBuilder();
		printView(root, "", out);
		System.out.println(out);
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE
				&& root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
					Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/screen-" + name + ".png");
			FileOutputStream png = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			png.close();
			System.out.println("saved " + file);
		}
	}

	static void printView(View view, String indent, StringBuilder out) {
		out.append(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				out.append(" #").append(Integer.toHexString(view.getId()));
			}
		}
		if (view instanceof TextView) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view.getVisibility() != View.VISIBLE) {
			out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
		}
		out.append('\n');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printView(group.getChildAt(i), indent + "  ", out);
			}
		}
	}
}
