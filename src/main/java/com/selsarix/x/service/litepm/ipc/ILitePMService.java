/*
 * Binder interface of the package management service. It covers app and component queries, install
 * and uninstall, moving apps, clearing caches and registering listeners. Operations that finish
 * later report through listener interfaces rather than return values. Install progress goes to
 * IInstallListener, cache clearing to IClearCacheListener and moves to IMoveAppListener. Every
 * method declares RemoteException because calls may cross process boundaries.
 */
package com.selsarix.x.service.litepm.ipc;

import android.content.ComponentName;
import android.os.IInterface;
import android.os.RemoteException;

import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

import java.util.List;

public interface ILitePMService extends IInterface{
	public abstract boolean isComponentEnabled(ComponentName comp)
			throws RemoteException;

	// 应用列表
	public abstract List<AppInfo> getAppList() throws RemoteException;

	// 判断应用当前是否运行
	public abstract boolean isAppRunning(String pkgName) throws RemoteException;

	public abstract int getInstallLocation(String apkFile) throws RemoteException;

	/**
	 * The final result for the move is delivered to cb through onMoveResult with the package name,
	 * the directory and a success flag.
	 */
	public abstract boolean moveApp(String packageName, String dirPath,
			IMoveAppListener cb) throws RemoteException;

	
	/**
	 * Declares RemoteException like every method here, since it may be called from another
	 * process.
	 */
	public abstract void cancelAll() throws RemoteException;
	// 查询是否有存储空间
	public abstract boolean hasStorage(int storageType)
			throws RemoteException;

	/**
	 * Listeners registered here receive onInstallStart and onInstallResult for installs, and are
	 * removed with removeInstallListener.
	 */
	public abstract void addInstallListener(IInstallListener listener)
			throws RemoteException;

	public abstract void removeInstallListener(IInstallListener listener)
			throws RemoteException;

	public abstract void installPackage(String pkgName, InstallParams params)
			throws RemoteException;

	public abstract void registerPackageListener(SpeedUpListener listener)
			throws RemoteException;

	public abstract void addUninstallListener(UninstallListener listener)
			throws RemoteException;

	public abstract void unregisterPackageListener(SpeedUpListener listener)
			throws RemoteException;

	public abstract void removeUninstallListener(UninstallListener listener)
			throws RemoteException;

	public abstract boolean isPackageInstalled(String pkgName)
			throws RemoteException;

	public abstract void installPackageSilently(String pkgName,
			boolean delWhenFinished, InstallParams params)
			throws RemoteException;

	public abstract boolean isSystemApp(String pkgName) throws RemoteException;

	public abstract void setAppEnabled(String pkgName, boolean enable)
			throws RemoteException;

	public abstract AppInfo getAppInfo(String pkgName) throws RemoteException;

	/**
	 * The result is delivered to listener through onCacheCleared with the package name and a
	 * success flag.
	 */
	public abstract boolean clearCache(String packageName, IClearCacheListener listener)
			throws RemoteException;

	/**
	 * 1 while the package is being installed, 2 once it is installed, else 0.
	 */
	public abstract int getInstallState(String pkgName) throws RemoteException;

	/**
	 * The outcome is delivered through the uninstall listeners.
	 */
	public abstract boolean uninstallApp(String pkgName) throws RemoteException;
}
