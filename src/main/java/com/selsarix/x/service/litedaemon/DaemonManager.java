/*
 * Starts and tracks the process's LiteDaemon instances by daemon id. It starts built-in classes
 * first, then classes named in other installed packages' cc_daemon_entry metadata, then classes
 * listed in this app's manifest_daemons metadata. Each caller stops a running daemon with the same
 * id before starting, so a new instance replaces the old one. Package add and remove broadcasts,
 * handled through PackageReceiver and PackageEventTask, start or stop the daemons that external
 * packages supply.
 */
package com.selsarix.x.service.litedaemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.TvPieAppDaemon;
import com.selsarix.x.service.litedaemon.daemons.tvpie.player.PlayerController;

import java.util.List;

import dalvik.system.DexClassLoader;

public class DaemonManager {
	private final static Class<?>[] builtinDaemons = {PlayerController.class, TvPieAppDaemon.class};
	
	/**
	 * Maps a package name to the id of the daemon that package supplied, so a reinstalled or
	 * removed package can find its running daemon.
	 */
	AppCache<String, String> packageIds = new AppCache<String, String>();
	AppCache<String, LiteDaemon> daemons = new AppCache<String, LiteDaemon>();
	Context context = null;
	
    public DaemonManager(Context context) {
    	this.context = context;
    	registerPackageReceiver();
    	startBuiltinDaemons();
    }
    
    
    /**
     * Field initializers run before the constructor body, so this receiver already exists when
     * registerPackageReceiver uses it.
     */
    private BroadcastReceiver packageReceiver = new PackageReceiver(this);
    
    private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		filter.addDataScheme("package");
		context.registerReceiver(packageReceiver, filter);
    }
    
    private void startBuiltinDaemons() {
    	// Each class is created through its no-argument constructor; a failure is printed and
    	// skipped, so the remaining daemons still start.
    	for (Class<?> daemon : builtinDaemons) {
    		try {
	    		LiteDaemon liteDaemon = (LiteDaemon)daemon.newInstance();
	    		stopDaemon(liteDaemon.getInfo().id);
	    		startDaemon(liteDaemon, context);
    		}
    		catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	startInstalledDaemons();
    	startManifestDaemons();
    }
    
    private void startManifestDaemons() {
    	String entries = (String)MetaDataUtil.getMetaData(context, context.getPackageName(), "manifest_daemons");
    	if (entries == null || entries.equals("")) {
    		return;	
    	}
    	// Entries are separated by '|' and then trimmed, so "a.B | c.D" yields the class names a.B
    	// and c.D.
    	String[] entryArray = entries.split("\\|");
    	for (String entry : entryArray) {
    		try {
    			Class<?> clazz = Class.forName(entry.trim());
	    		LiteDaemon daemon = (LiteDaemon)clazz.newInstance();
	    		stopDaemon(daemon.getInfo().id);
	    		startDaemon(daemon, context);
    		}
    		catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }
    
    private void startInstalledDaemons() {
		PackageManager pm = context.getPackageManager();
    	List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
    	for (ApplicationInfo app : apps) {
    		startExternalDaemon(app);
    	}
    }
    
	/**
	 * Synchronized because it is called both from the startup scan and from package-added events.
	 * A package with no non-empty cc_daemon_entry value is ignored.
	 */
	synchronized void startExternalDaemon(ApplicationInfo app) {
    	String entry = (String)MetaDataUtil.getMetaData(context, app.packageName, "cc_daemon_entry");
    	if (entry == null || entry.equals("")) {
    		return;
    	}
		try {
			
			Log.d("LiteDaemon", "start load external daemon packageName:"+app.packageName+" entry:"+entry);
			Context appContext = context.createPackageContext(app.packageName, Context.CONTEXT_INCLUDE_CODE|Context.CONTEXT_IGNORE_SECURITY);
			// The loader reads the package's APK and native libraries and delegates to this app's
			// loader, so the loaded class sees the same LiteDaemon type and the cast below works.
			DexClassLoader dcl = new DexClassLoader(app.sourceDir, context.getDir("dex", 0).getAbsolutePath(), app.nativeLibraryDir, context.getClassLoader());
			Class<?> clazz = dcl.loadClass(entry);
			LiteDaemon daemon = (LiteDaemon)clazz.newInstance();
			// A previous daemon from the same package is stopped even if its id differs from the
			// new one; the mapping is then replaced.
			if (packageIds.containsKey(app.packageName)) {
				stopDaemon(packageIds.get(app.packageName));
			}
			packageIds.put(app.packageName, daemon.getInfo().id);
			stopDaemon(daemon.getInfo().id);
			startDaemon(daemon, appContext);
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.d("LiteDaemon", " external daemon packageName:"+app.packageName+" entry:"+entry+" load failed!!:"+e.getLocalizedMessage());
			return;
		}
    }
	
	void stopDaemon(String daemonId) {
		if (daemons.containsKey(daemonId)) {
			daemons.get(daemonId).stop();
			daemons.remove(daemonId);
		}
	}
	
	/**
	 * The context is set before start because the daemon thread passes it to onCreate once its
	 * looper is ready.
	 */
	private void startDaemon(LiteDaemon daemon, Context context) {
		daemons.put(daemon.getInfo().id, daemon);
		daemon.setContext(context);
		daemon.start();
	}
}
