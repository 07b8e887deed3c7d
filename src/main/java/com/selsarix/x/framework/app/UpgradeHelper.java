package com.selsarix.x.framework.app;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.selsarix.x.framework.utils.FrameworkHelper;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.liteupgrade.aidl.ILiteUpgradeService;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeInfo;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeParams;

/**
 * Static entry point to the lite upgrade service. Each call binds on demand and blocks until the
 * service is connected.
 */
public class UpgradeHelper {
	
	static volatile ILiteUpgradeService service = null;
	
	/**
	 * Polls every 10 ms for up to 10 s. ServiceConnection callbacks arrive on the main thread, so
	 * from the main thread, or when the bind fails, it returns with service still null.
	 */
	private static synchronized void bindUpgradeService(Context context){
		FrameworkHelper.ensureInit();
		if (service == null) {
			Intent it = new Intent("com.selsarix.x.service.liteupgrade");
			it.setPackage(context.getPackageName());
			try {
				context.startService(it);
				context.bindService(it, new UpgradeServiceConnection(), Context.BIND_AUTO_CREATE);
				// block until the connection callback delivers the service
				for (int wait = 0; service == null && wait < 1000; wait++) {
					Thread.sleep(10);
				}
			} catch (Exception e) {
				if (e instanceof InterruptedException) {
					Thread.currentThread().interrupt();
				}
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Throws before any binding when the manifest lacks the upgrade kernel meta-data.
	 */
	private static void ensureKernelConfigured(){
		
		Context context = SelsarixApplication.getContext();
		Object kernel = MetaDataUtil.getMetaData(context, context.getPackageName(), "selsarix.x.service.upgrade.kernel");
		if (kernel==null) {
			throw new RuntimeException("Are you kidd me?? No upgradekernel has been config in manifest!!");
		}
	}
	
	/**
	 * Null params are replaced with a default UpgradeParams. A RemoteException or a failed bind
	 * returns "".
	 */
	public static synchronized String requestUpgrade(String channelName, UpgradeParams params) {

		ensureKernelConfigured();
		bindUpgradeService(SelsarixApplication.getContext());
		String result = "";
		ILiteUpgradeService s = service;
		try {
			if (params==null) {
				params = new UpgradeParams();
			}
			if (s != null) {
				result = s.exec(channelName, params);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Params are passed through as given, including null. A RemoteException or a failed bind
	 * returns null.
	 */
	public static synchronized UpgradeInfo queryUpgradeInfo(UpgradeParams params) {

		ensureKernelConfigured();
		bindUpgradeService(SelsarixApplication.getContext());
		UpgradeInfo info = null;
		ILiteUpgradeService s = service;
		try {
			if (s != null) {
				info = s.checkUpgrade(params);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return info;
	}

}
