/*
 * Uninstalls a package by running "pm uninstall" directly and reports to
 * manager.uninstallListener. onUninstalled is sent with the app's info before the command runs.
 * The outcome then always arrives through onUninstallFailed: 0 when the package is no longer
 * installed, -1 when it still is or the command threw.
 */
package com.selsarix.x.service.litepm;

import java.io.IOException;

import com.selsarix.x.service.litepm.data.AppInfo;

class UninstallTask extends PkgTask {
	final PkgManager manager;
	private String packageName = null;
	public UninstallTask(PkgManager manager, String packgeName){
		this.manager = manager;
		this.packageName = packgeName;
	}
	@Override
	public void run() {		

		AppInfo info = manager.getAppInfo(packageName);
		// Sent before the uninstall starts, so listeners get it whether or not the removal later
		// works.
		manager.uninstallListener.onUninstalled(info);
		
		// The array form runs pm without a shell, so the package name is passed as one argument
		// and is never parsed by a shell.
		String[] CMD = new String[] { "pm", "uninstall", packageName };
		Process p = null;
		try {
			p = Runtime.getRuntime().exec(CMD);
			p.waitFor();
			p.getOutputStream().toString();
			if (manager.uninstallListener != null) {
				boolean flg = manager.isPackageInstalled(packageName);
				// The result comes from re-checking installation, not from pm's output; code 0
				// means the package is gone.
				if(!flg)
					manager.uninstallListener.onUninstallFailed(info, 0, "");
				else
					manager.uninstallListener.onUninstallFailed(info, -1, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception from exec or waitFor is reported as -1 with the exception text.
			manager.uninstallListener.onUninstallFailed(info, -1, e.toString());
		} finally {
			// Closes all three streams and destroys the process whether the run succeeded or
			// threw.
			if (p != null) {
				try {
					p.getInputStream().close();
					p.getErrorStream().close();
					p.getOutputStream().close();
				} catch (IOException e) {
				}
				p.destroy();
			}
		}
	}

}
