/*
 * Exposes package operations to remote clients and passes the package manager's events back to
 * them. Install, uninstall, move, clear-cache and similar calls go to the shared PkgManager. The
 * constructor registers this object as that manager's state, event and progress listener, and as a
 * device package-change listener. Listeners for repeated events are kept in vectors, each paired
 * with its binder; move and clear-cache callbacks are stored per package name and used once.
 * Repeated events create one notifier task per listener for TaskRunner, while single results are
 * removed from their map and called directly.
 */
package com.selsarix.x.service.litepm;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.framework.app.PackageChangeReceiver;
import com.selsarix.x.framework.app.PackageEventListener;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.PMUtils;
import com.selsarix.x.framework.utils.TaskRunner;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.selsarix.x.service.litepm.ipc.IClearCacheListener;
import com.selsarix.x.service.litepm.ipc.IInstallListener;
import com.selsarix.x.service.litepm.ipc.IMoveAppListener;
import com.selsarix.x.service.litepm.ipc.LitePMServiceStub;
import com.selsarix.x.service.litepm.ipc.SpeedUpListener;
import com.selsarix.x.service.litepm.ipc.UninstallListener;
import com.obbetia.framework.skysdk.android.AndroidUtil;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PackageManagerService extends LitePMServiceStub
implements AppChangeListener, AppStateListener, PackageEventListener, AppEventListener, ProgressListener {

	private Context context = null;
	private PkgManager manager = null;
	
	/**
	 * Each BinderWrapper pairs the binder, used to match entries on removal, with the listener
	 * object used for calls. Each vector is also the lock held while looping over it.
	 */
	private Vector<BinderWrapper<IInstallListener>> installListeners = new Vector<BinderWrapper<IInstallListener>>();
	private Vector<BinderWrapper<SpeedUpListener>> statsListeners = new Vector<BinderWrapper<SpeedUpListener>>();
	private Vector<BinderWrapper<UninstallListener>> appInfoListeners = new Vector<BinderWrapper<UninstallListener>>();
	/**
	 * One callback per package name: a new request for the same package overwrites the earlier
	 * callback, which then never receives a result.
	 */
	private Map<String, BinderWrapper<IMoveAppListener>> moveCallbacks = new HashMap<String, BinderWrapper<IMoveAppListener>>();
	private Map<String, BinderWrapper<IClearCacheListener>> resultCallbacks = new HashMap<String, BinderWrapper<IClearCacheListener>>();
	
	public PackageManagerService(final Context context) {
		this.context = context;
		// The context is handed to PkgManager.init before getInstance is asked for the manager.
		PkgManager.init(this.context);
		manager = PkgManager.getInstance();
		// The casts pick which addListener overload receives this object, since it implements
		// several listener interfaces.
		manager.addListener((AppStateListener) this);
		manager.addListener((AppEventListener) this);
		manager.addListener((ProgressListener) this);
		PackageChangeReceiver.getInstance().addListener(this);
	}
	
	public void whoAmI() {
		Logger.log("wai", "<<LitePMService>> who am i??  " + context.getPackageName());
	}
	
	@Override
	public void addInstallListener(IInstallListener listener) {
		synchronized (installListeners) {
            // A null listener is ignored. Duplicates are not checked, so registering the same
            // listener twice makes it receive each event twice.
            if (listener != null) {
                IBinder b = listener.asBinder();
                BinderWrapper<IInstallListener> wrapper = new BinderWrapper<IInstallListener>(
                		b, listener);
                installListeners.add(wrapper);
            }
        }
	}
	
	@Override
	public void addUninstallListener(UninstallListener listener) {
		synchronized (appInfoListeners) {
            if (listener != null) {
                IBinder b = listener.asBinder();
                BinderWrapper<UninstallListener> wrapper = new BinderWrapper<UninstallListener>(
                		b, listener);
                appInfoListeners.add(wrapper);
            }
        }
	}
	
	@Override
	public void registerPackageListener(SpeedUpListener listener) {
		synchronized (statsListeners) {
            if (listener != null) {
                IBinder b = listener.asBinder();
                BinderWrapper<SpeedUpListener> wrapper = new BinderWrapper<SpeedUpListener>(
                		b, listener);
                statsListeners.add(wrapper);
            }
        }
	}

	@Override
	public boolean clearCache(String packageName, IClearCacheListener listener) {
		synchronized (resultCallbacks) {
            if (listener != null) {
                IBinder b = listener.asBinder();
                BinderWrapper<IClearCacheListener> wrapper = new BinderWrapper<IClearCacheListener>(
                		b, listener);
                // With a null listener no callback is stored, yet the clear still runs. The method
                // returns true whatever the manager reports later.
                resultCallbacks.put(packageName, wrapper);
            }
        }
		// This object is passed as the receiver, so the outcome comes back through
		// onResultReceived.
		manager.clearCache(packageName, this);
		return true;
	}

	@Override
	public AppInfo getAppInfo(String packageName) {
		return manager.getAppInfo(packageName);
	}
	
	@Override
	public List<AppInfo> getAppList() {
		return manager.getAppList();
	}

	@Override
	public void installPackageSilently(final String filePath, final boolean isService, final InstallParams params) { 
		// Worked cases: with x_install_with_packageinstaller set, the second argument is always
		// false. Otherwise it equals isService only when HIGH_MEMORY is true, so HIGH_MEMORY false
		// with isService true still passes false.
		boolean highMemory = SkyGeneralProperties.getBoolean("HIGH_MEMORY");
		if (SkyGeneralProperties.getBoolean("x_install_with_packageinstaller")) {
			manager.install(filePath, false, params);
		} else { 
			manager.install(filePath, (!highMemory ? false : isService), params);
		}
	}
	
	@Override
	public void installPackage(String filePath, InstallParams params) {
		manager.install(filePath, params);
	}
	
	@Override
	public boolean uninstallApp(String packageName) {
		return manager.uninstall(packageName);
	}
	
	public boolean stopApp(String packageName) {
		// The stop outcome is not checked, and true is returned in every case.
		manager.stop(packageName);
		return true;
	}
	
	@Override
	public boolean moveApp(String packageName, String position, IMoveAppListener listener) {
		synchronized (moveCallbacks) {
            if (listener != null) {
                IBinder b = listener.asBinder();
                BinderWrapper<IMoveAppListener> wrapper = new BinderWrapper<IMoveAppListener>(
                		b, listener);
                moveCallbacks.put(packageName, wrapper);
            }
        }
		// position must be the exact name of a PackageMoveLocation constant. Enum.valueOf throws
		// IllegalArgumentException for any other string and NullPointerException for null. The
		// outcome arrives later through onMoveFinished.
		manager.move(packageName, PMUtils.PackageMoveLocation.valueOf(position), this);
		return true;
	}
	
	@Override
	public void removeInstallListener(IInstallListener listener) {
		synchronized (installListeners) {
            if (listener != null) {
                IBinder b = listener.asBinder();
                // Entries match by binder identity, and only the first match is removed. The break
                // ends the loop right after the removal; continuing the for-each over the changed
                // vector would throw ConcurrentModificationException.
                for (BinderWrapper<IInstallListener> _l : installListeners) {
                	if (_l.binder == b) {
                		installListeners.remove(_l);
                		break;
                	}
                }
            }
        }
	}
	
	@Override
	public void removeUninstallListener(UninstallListener listener) {
		synchronized (appInfoListeners) {
            if (listener != null) {
                IBinder b = listener.asBinder();
                for (BinderWrapper<UninstallListener> _l : appInfoListeners) {
                	if (_l.binder == b) {
                		appInfoListeners.remove(_l);
                		break;
                	}
                }
            }
        }
	}
	
	@Override
	public void unregisterPackageListener(SpeedUpListener listener) {
		synchronized (statsListeners) {
            if (listener != null) {
                IBinder b = listener.asBinder();
                for (BinderWrapper<SpeedUpListener> _l : statsListeners) {
                	if (_l.binder == b) {
                		statsListeners.remove(_l);
                		break;
                	}
                }
            }
        }
	}

	public boolean killTask(int taskId) {
		return manager.killTask(taskId);
	}
	
	@Override
	public boolean isPackageInstalled(String packageName) {
		// A null name returns false without asking the manager.
		if (null == packageName) 
			return false;
		return manager.isPackageInstalled(packageName);
	}
	
	public boolean startAppByComponent(ComponentName cn) {
		Logger.log("startAppByComponentName cn:" + cn);
		if (cn == null)
			return false;
		return manager.startApp(cn);
	}


	@Override
	public void setAppEnabled(String packageName, boolean isService) {
		boolean highMemory = SkyGeneralProperties.getBoolean("HIGH_MEMORY");
		manager.setAppEnabled(packageName, !highMemory ? false : isService);
	}

	@Override
	public int getInstallState(String filePath) {
		return manager.getInstallState(filePath);
	}

	@Override
	public int getInstallLocation(String apkFile) {
		return manager.getPreferLocation(apkFile);
	}

	/**
	 * Storage type 2 (external) needs a mounted sdcard; internal storage is always there.
	 */
	@Override
	public boolean hasStorage(int storageType) {
		// Any value other than INSTALL_LOCATION_PREFER_EXTERNAL, such as 0 or 1, returns true
		// without checking AndroidUtil.hasSdcard.
		return storageType != PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL || AndroidUtil.hasSdcard();
	}

	@Override
	public boolean isAppRunning(String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A process can host several packages, so each process's pkgList is searched. Processes
		// with a null list are skipped.
		for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
			if (p.pkgList != null && Arrays.asList(p.pkgList).contains(packageName))
				return true;
		}
		return false;
	}

	@Override
	public boolean isSystemApp(String packageName) {
		AppInfo info = manager.getAppInfo(packageName);
		return info != null && info.isSystemApp;
	}

	@Override
	public boolean isComponentEnabled(ComponentName comp) {
		// Only the explicit DISABLED state gives false. COMPONENT_ENABLED_STATE_DEFAULT returns
		// true, whatever the manifest declares.
		return context.getPackageManager().getComponentEnabledSetting(comp) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	}

	/**
	 * Forgets every registered listener and pending move or clear-cache callback.
	 */
	@Override
	public void cancelAll() {
		// The vectors synchronize clear themselves. The maps are plain HashMaps and take the same
		// explicit locks used in clearCache, moveApp and the result handlers.
		installListeners.clear();
		statsListeners.clear();
		appInfoListeners.clear();
		synchronized (moveCallbacks) {
			moveCallbacks.clear();
		}
		synchronized (resultCallbacks) {
			resultCallbacks.clear();
		}
	}

	/**
	 * A package added or removed on the device reaches the uninstall listeners as an app change.
	 */
	@Override
	public void onPackageAdded(Intent intent) {
		// The data URI of a package broadcast carries the package name as its scheme-specific
		// part.
		notifyAppChanged(manager.getAppInfo(intent.getData().getSchemeSpecificPart()));
	}

	@Override
	public void onPackageRemoved(Intent intent) {
		// The removed package is described by a fresh AppInfo that carries only pkgName, not by a
		// lookup in the manager.
		AppInfo info = new AppInfo();
		info.pkgName = intent.getData().getSchemeSpecificPart();
		notifyAppChanged(info);
	}

	@Override
	public void notifyAppChanged(final AppInfo appInfo) {
		synchronized (appInfoListeners) {
			// Each listener gets its own notifier task. Holding the vector lock while queuing them
			// keeps add and remove calls from changing the vector during the loop.
			for (final BinderWrapper<UninstallListener> _l : appInfoListeners) {
				TaskRunner.execute(new AppInfoNotifier(PackageManagerService.this, _l, appInfo));
			}
		}
	}

	@Override
	public void notifyAppError(AppInfo appInfo, int code,
			String msg) {
		synchronized (appInfoListeners) {
			for (final BinderWrapper<UninstallListener> _l : appInfoListeners) {
				TaskRunner.execute(new AppInfoResultNotifier(PackageManagerService.this, _l, appInfo, code, msg));
			}
		}
	}

	@Override
	public void notifyInstallStart(final String filePath, final AppInfo appInfo, final InstallParams params) {
		synchronized (installListeners) {
			for (final BinderWrapper<IInstallListener> _l : installListeners) {
				TaskRunner.execute(new InstallNotifier(PackageManagerService.this, _l, filePath, appInfo, params));
			}
		}
	}

	@Override
	public void notifyInstallResult(final String filePath, final AppInfo appInfo, final int checkResult, final String msg, final InstallParams params) {
		synchronized (installListeners) {
			for (final BinderWrapper<IInstallListener> _l : installListeners) {
				TaskRunner.execute(new InstallResultNotifier(PackageManagerService.this, _l, filePath, appInfo, checkResult, msg, params));
			}
		}
	}
	
	@Override
	public void onProgress(final int progress, final long current, final long total) {
		synchronized (statsListeners) {
			for (final BinderWrapper<SpeedUpListener> _l : statsListeners) {
				// Progress, stats and completion tasks pass true as a second argument to
				// TaskRunner.execute, unlike the app and install notifications.
				TaskRunner.execute(new ProgressNotifier(PackageManagerService.this, _l, progress, current, total), true);
			}
		}
	}
	
	@Override
	public void onBytesCopied(final long bytesCopied, final long totalBytes) {
		synchronized (statsListeners) {
			for (final BinderWrapper<SpeedUpListener> _l : statsListeners) {
				TaskRunner.execute(new StatsNotifier(PackageManagerService.this, _l, bytesCopied, totalBytes), true);
			}
		}
	}
	
	@Override
	public void onComplete() {
		synchronized (statsListeners) {
			for (final BinderWrapper<SpeedUpListener> _l : statsListeners) {
				TaskRunner.execute(new EventNotifier(PackageManagerService.this, _l), true);
			}
		}
	}
	
	@Override
	public void onMoveFinished(final String packageName, final PMUtils.PackageMoveLocation pml, final boolean success) {
		IMoveAppListener _l = null;
		
		// Looking up and removing the entry under the lock makes the callback single-use: a second
		// result for the same package finds nothing.
		synchronized (moveCallbacks) {
			BinderWrapper<IMoveAppListener> wrapper = moveCallbacks.get(packageName);
			_l = wrapper != null ? wrapper.value : null;
			moveCallbacks.remove(packageName);
		}
		
		// The call runs outside the lock, so a slow listener does not hold up moveApp or
		// cancelAll, which need moveCallbacks.
		if (_l != null) {
			try {
				_l.onMoveResult(packageName, pml.toString(), success);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onResultReceived(final String packageName, final boolean succeeded) {
		IClearCacheListener _l = null;
		
		synchronized (resultCallbacks) {
			BinderWrapper<IClearCacheListener> wrapper = resultCallbacks.get(packageName);
			_l = wrapper != null ? wrapper.value : null;
			// Same single-use pattern as onMoveFinished: the entry is removed before the listener
			// is called, and any exception it throws is printed and dropped.
			resultCallbacks.remove(packageName);
		}
		
		if (_l != null) {
			try {
				_l.onCacheCleared(packageName, succeeded);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
