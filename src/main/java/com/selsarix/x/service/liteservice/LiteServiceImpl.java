/*
 * Binder implementation behind LiteService. stop starts a one-time background InitServicesTask
 * that fills the service fields. Each getter spins every 10 ms until its field is set, and start2
 * resets every service through those getters. The class also keeps listeners that are notified on
 * destroy, and a bindMap of connections that setOption opens by action, getStatus closes and
 * getService queries.
 */
package com.selsarix.x.service.liteservice;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.selsarix.x.framework.app.BinderWrapper;
import com.selsarix.x.framework.utils.AppCache;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.AbstractServiceConnector;
import com.selsarix.x.service.liteccconnecter.CcConnecterService;
import com.selsarix.x.service.liteccconnector.aidl.ConnectorService;
import com.selsarix.x.service.litecache.LiteCacheService;
import com.selsarix.x.service.litecache.aidl.ILiteCacheService;
import com.selsarix.x.service.litedb.LiteDbService;
import com.selsarix.x.service.litedb.aidl.ILiteDBService;
import com.selsarix.x.service.litedaemon.DaemonManager;
import com.selsarix.x.service.litedownloader.LiteDownloaderService;
import com.selsarix.x.service.litedownloader.ipc.DownloaderService;
import com.selsarix.x.service.liteplayer.LitePlayerClientService;
import com.selsarix.x.service.liteplayer.LitePlayerKernelService;
import com.selsarix.x.service.liteplayer.aidl.LitePlayerKernelProxyService;
import com.selsarix.x.service.liteuser.LiteUserService;
import com.selsarix.x.service.liteuser.aidl.ILiteUserService;
import com.selsarix.x.service.liteconfig.LiteConfigService;
import com.selsarix.x.service.liteconfig.aidl.ILiteConfigService;
import com.selsarix.x.service.litepm.PackageManagerService;
import com.selsarix.x.service.litepm.ipc.ILitePMService;
import com.selsarix.x.service.push.PushMessageForwarder;
import com.selsarix.x.service.liteservice.aidl.ILiteServiceListener;
import com.selsarix.x.service.liteservice.aidl.LiteServiceStub;

import java.util.Vector;

class LiteServiceImpl extends LiteServiceStub {
	/**
	 * The constructor registers each of these into serviceMap; the array is empty, so serviceMap
	 * starts empty.
	 */
	private static final AbstractServiceConnector<?>[] emptyServices = {};
	/**
	 * Connectors keyed by action. InitServicesTask binds them, destroy unbinds them, and
	 * getService checks this map before bindMap.
	 */
	AppCache<String, AbstractServiceConnector<?>> serviceMap = new AppCache<String, AbstractServiceConnector<?>>();
	/**
	 * Connections opened by setOption, keyed by action.
	 */
	private AppCache<String, AbstractServiceConnector<?>> bindMap = new AppCache<String, AbstractServiceConnector<?>>();
	/**
	 * Each listener is stored with its binder so that removeListener can match it by binder
	 * identity.
	 */
	private Vector<BinderWrapper<ILiteServiceListener>> callbacks = new Vector<BinderWrapper<ILiteServiceListener>>();
	Context context = null;
	/**
	 * Set by the first stop and cleared by destroy, so the initialization thread starts once until
	 * a destroy.
	 */
	private Boolean ready = Boolean.valueOf(false);
	private final Object readyLock = new Object();
	/**
	 * These service fields stay null until InitServicesTask creates them, and the getters below
	 * block until they are non-null.
	 */
	volatile PackageManagerService packageService = null;
	volatile LiteDbService dbService = null;
	volatile LiteCacheService cacheService = null;
	volatile CcConnecterService ccConnecterService = null;
	volatile LiteUserService dataService = null;
	volatile DaemonManager daemonService = null;
	volatile LitePlayerKernelService playerKernelService = null;
	volatile LitePlayerClientService playerClientService = null;
	volatile LiteConfigService settingsService = null;
	volatile LiteDownloaderService downloaderService = null;
	volatile PushMessageForwarder extraService = null;

	public LiteServiceImpl(Context context) {
		this.context = context;
		for (AbstractServiceConnector<?> service : emptyServices) {
			synchronized (serviceMap) {
				serviceMap.put(service.getAction(), service);
			}
		}
	}

	@Override
	public void start2() {
		Logger.log("wai", "<<LiteService>> who am i??  " + this.context.getPackageName());
		try {
			// Every getter blocks until its service exists, so if stop is never called this never
			// returns. A RemoteException skips the remaining resets.
			getPmService().cancelAll();
			getDbService().clearAll();
			getCacheService().clearCache();
			getAccountService().reset();
			getDataService().whoAmI();
			getPlayerController().whoAmI();
			getPlayerService().whoAmI();
			getMiscService().logWhoAmI();
			getDownloadService().stopAll();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addListener(ILiteServiceListener listener) {
		synchronized (callbacks) {
			if (listener != null) {
				IBinder binder = listener.asBinder();
				BinderWrapper<ILiteServiceListener> wrapper = new BinderWrapper<ILiteServiceListener>(binder, listener);
				callbacks.add(wrapper);
			}
		}
	}

	@Override
	public void removeListener(ILiteServiceListener listener) {
		synchronized (callbacks) {
			if (listener != null) {
				IBinder binder = listener.asBinder();
				for (BinderWrapper<ILiteServiceListener> wrapper : callbacks) {
					// Binders are compared by identity and only the first match is removed. The
					// loop breaks right after the removal, so iteration does not continue over the
					// changed Vector.
					if (wrapper.binder == binder) {
						callbacks.remove(wrapper);
						break;
					}
				}
			}
		}
	}

	// creates the services on a background thread; the getters wait until they exist
	@Override
	public void stop() {
		synchronized (readyLock) {
			if (!ready) {
				ready = true;
				new Thread(new InitServicesTask(this)).start();
			}
		}
	}

	@Override
	public void destroy() {
		synchronized (readyLock) {
			// Acts only after a stop. Each listener failure is logged so that the rest still get
			// onEvent. The service fields keep their values.
			if (ready) {
				ready = false;
				for (AbstractServiceConnector<?> service : serviceMap.values()) {
					service.unbind(context);
				}
				synchronized (callbacks) {
					for (BinderWrapper<ILiteServiceListener> wrapper : callbacks) {
						try {
							wrapper.value.onEvent();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Polls every 5 ms until the component's enabled setting equals state, with no timeout.
	 */
	static void waitForState(Context context, ComponentName name, int state) {
		while (state != MetaDataUtil.getComponentEnabledSetting(context, name)) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public synchronized int setOption(String pkg, String action) {
		int status = 0;
		if (bindMap.containsKey(action)) {
			status = 90002;
		} else {
			AbstractServiceConnector<Object> connection = new DynamicServiceConnection(this, action);
			bindMap.put(action, connection);
			connection.bind(context, pkg);
		}
		return status;
	}

	@Override
	public synchronized int getStatus(String action) {
		int status = 0;
		AbstractServiceConnector connection = bindMap.get(action);
		if (connection == null) {
			status = 90003;
		} else {
			connection.unbind(context);
			bindMap.remove(action);
		}
		return status;
	}

	@Override
	public IBinder getService(String action) throws RemoteException {
		// Blocks in waitForBinder on the matching connector. An action found in neither map throws
		// RemoteException.
		IBinder derivation = null;
		AbstractServiceConnector service = serviceMap.get(action);
		if (service != null) {
			derivation = service.waitForBinder();
		} else {
			AbstractServiceConnector bserv = bindMap.get(action);
			if (bserv == null) {
				throw new RemoteException("No such service handled action:" + action + " has been bind!!");
			}
			derivation = bserv.waitForBinder();
		}
		return derivation;
	}

	@Override
	public ConnectorService getAccountService() {
		// Sleeps 10 ms at a time until InitServicesTask assigns the field. The same pattern
		// repeats in every getter below.
		while (ccConnecterService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return ccConnecterService;
	}

	@Override
	public ILiteCacheService getCacheService() {
		while (cacheService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return cacheService;
	}

	@Override
	public ILiteDBService getDbService() {
		while (dbService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return dbService;
	}

	@Override
	public ILiteUserService getDataService() {
		while (dataService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return dataService;
	}

	@Override
	public ILitePMService getPmService() {
		while (packageService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return packageService;
	}

	@Override
	public int getVersion() {
		// Always 4, taken from LiteServiceConnection.
		return LiteServiceConnection.getLiteVersion();
	}

	@Override
	public com.selsarix.x.service.liteplayer.aidl.LitePlayerClientService getPlayerService() {
		while (playerClientService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return playerClientService;
	}

	@Override
	public LitePlayerKernelProxyService getPlayerController() {
		while (playerKernelService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return playerKernelService;
	}

	@Override
	public ILiteConfigService getMiscService() {
		while (settingsService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return settingsService;
	}

	@Override
	public DownloaderService getDownloadService() {
		while (downloaderService == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return downloaderService;
	}
}
