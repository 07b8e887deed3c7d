/*
 * Installs an APK by launching the system installer screen with an ACTION_VIEW intent, then blocks
 * the task thread until that screen goes away. It registers itself as a PackageInstallerObserver
 * before launching. The callbacks onPackageInstallerAppear and onPackageInstallerDisappear set
 * installState to 1 and 2 under this object's monitor, and the second one wakes the waiting run.
 * The result is not read from the installer: it is decided afterwards by asking the manager
 * whether the package is now installed.
 */
package com.selsarix.x.service.litepm;

import android.content.pm.PackageInfo;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.obbetia.framework.skysdk.android.AndroidUtil;

import java.io.File;
import java.io.IOException;

class InstallViaIntent extends PkgTask implements PackageInstallerObserver{
	final PkgManager manager;
	private String apkPath = null;
	private InstallParams params = null;
	/**
	 * 0 until the installer appears, 1 while it is shown, 2 once it is gone; written by the
	 * observer callbacks and read by run, always under the lock on this.
	 */
	private int installState = 0;
	/**
	 * When false, the caller's own package name is put into the intent as an extra.
	 */
	private boolean hidePackageName = false;
	public InstallViaIntent(PkgManager manager,String apkPath,InstallParams params){
		this.manager = manager;
		this.apkPath = apkPath;
		this.params = params;
		
	}
	
	public InstallViaIntent(PkgManager manager,String apkPath,boolean hidePackageName,InstallParams params){
		this.manager = manager;
		this.apkPath = apkPath;
		this.hidePackageName = hidePackageName;
		this.params = params;
	}
	@Override
	public void run() {

		// Registering before startActivity means a disappear callback cannot arrive before this
		// task is listening.
		addObserver(this);
		Process chmodProcess = null;
		try{
			chmodProcess = Runtime.getRuntime().exec(new String[] { "chmod", "644", this.apkPath });
			chmodProcess.waitFor();
		}catch(IOException e){ 
			e.printStackTrace();
		}catch(InterruptedException e){
			e.printStackTrace();
		}finally{
			if(chmodProcess != null)
				chmodProcess.destroy();
		}
		// 安装包信息获取以及解析
		AppInfo apkInfo = manager.getApkInfo(apkPath);
		// An unparsable APK still goes to the installer screen, but it is not marked running and
		// no start callback is sent.
		if (apkInfo != null) {
			addRunningPackage(apkInfo.pkgName);
			if (manager.installListener != null) {
				manager.installListener.onInstallStart(this.apkPath, apkInfo, params);
			}
		}
		Uri uri = Uri.fromFile(new File(apkPath));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(!hidePackageName){
			intent.putExtra("OBBETIA_HIDE_FLAG_PACKAGENAME", manager.context.getPackageName());
		}
		// The mapping is: internal-only gives extra 1; -1, auto and prefer-external give 2 with an
		// sdcard and 0 without; any other value adds no extra.
		int preferlocation= manager.getPreferLocation(apkPath);
		Logger.debug( "HHHH", "preferlocation:"+preferlocation);
		switch(preferlocation){
		case PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY:
			intent.putExtra("APP_INSTALL_LOCATION", 1);
			break;
		case -1:
		case PackageInfo.INSTALL_LOCATION_AUTO:
		case PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL:
			if ( AndroidUtil.hasSdcard()) {
				intent.putExtra("APP_INSTALL_LOCATION", 2);
			}
			else {
				intent.putExtra("APP_INSTALL_LOCATION", 0);
			}
			break;
		default: 
		}
		manager.context.startActivity(intent);
		// Testing installState under the same lock that onPackageInstallerDisappear uses prevents
		// a lost wakeup: if the screen already closed, the wait is skipped. An interrupt also ends
		// the wait and goes on to the result check.
		synchronized(this){
			try {
				// 等待安装界面关闭（状态 2）
				if(installState!=2)
					this.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}						
		}
		
		removeObserver(this);
		if(apkInfo!=null)
			removeRunningPackage(apkInfo.pkgName);
		// Code 0 if the package is now installed, else -1, with "Success" as the text either way;
		// a null apkInfo throws here and is reported as -1 with "unknown error".
		if (manager.installListener != null) {
			try {
				boolean installed = manager.isPackageInstalled(apkInfo.pkgName);
				manager.installListener.onInstallResult(apkPath,
						apkInfo, !installed?-1:0,
								String.valueOf("Success"),params);
			} catch (Exception e) {
				e.printStackTrace();
				manager.installListener.onInstallResult(apkPath,
						null, -1,"unknown error",params);
			}
		}
		
	}

	@Override
	public void onPackageInstallerAppear() {
		synchronized(this){
			Log.i("PkgManager", "onPackageInstallerAppear");
			installState = 1;
		}
	}

	@Override
	public void onPackageInstallerDisappear() {
		synchronized(this){
			Log.i("PkgManager", "onPackageInstallerDisappear");
			installState = 2;
			this.notify();
		}		
	}

}
