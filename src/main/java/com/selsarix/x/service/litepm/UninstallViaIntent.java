/*
 * Uninstalls a package by opening the system uninstall screen with ACTION_DELETE on a "package:"
 * URI. It blocks until its observer callback reports that the screen has closed. It shares the
 * same wait and notify protocol on installState as the intent-based install. onUninstalled is sent
 * first. The outcome then goes through onUninstallFailed: 0 if the package is gone, -1 if it is
 * still installed.
 */
package com.selsarix.x.service.litepm;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.selsarix.x.service.litepm.data.AppInfo;

class UninstallViaIntent extends PkgTask implements PackageInstallerObserver{
	final PkgManager manager;
	private String packageName = null;
	/**
	 * 0 before the screen appears, 1 while shown, 2 after it closes; guarded by the lock on this.
	 */
	private int installState = 0;
	public UninstallViaIntent(PkgManager manager, String packgeName){
		this.manager = manager;
		this.packageName = packgeName;
	}
	@Override
	public void run() {

		AppInfo info = manager.getAppInfo(packageName);
		manager.uninstallListener.onUninstalled(info);
		
		addObserver(this);
		// For the package com.example.app this gives the URI package:com.example.app.
		Uri packageURI = Uri.parse("package:" + packageName);
		Intent intent = new Intent(Intent.ACTION_DELETE, packageURI); 
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		manager.context.startActivity(intent);
		// If the screen already closed and set state 2 before this point, the wait is skipped;
		// otherwise onPackageInstallerDisappear's notify ends it.
		synchronized(this){
			try {
				// 等待卸载界面关闭（状态 2）
				if(installState!=2)
					this.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}						
		}
		removeObserver(this);
		boolean installed = manager.isPackageInstalled(packageName);
		// The code comes from re-checking installation after the screen closes, not from anything
		// the uninstall screen returned.
		manager.uninstallListener.onUninstallFailed(info, !installed?0:-1, "");
		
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
