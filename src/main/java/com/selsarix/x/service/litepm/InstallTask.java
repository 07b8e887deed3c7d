/*
 * Installs an APK by running a "pm install -r" shell command through ShellUtils and reports the
 * start and the outcome to manager.installListener. It first makes the file readable with chmod
 * 644 and parses the APK through the manager. An unparsable file is reported as
 * INSTALL_FAILED_INVALID_APK before anything is registered. Otherwise the package is added to the
 * running set, and the package's preferred install location picks the command flags. The package
 * is removed from the running set after the switch. Success means the command output contains
 * "Success" or "success"; results use code 0 for success and -1 for failure.
 */
package com.selsarix.x.service.litepm;

import android.content.pm.PackageInfo;
import com.selsarix.x.framework.utils.CommandResult;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.ShellUtils;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.InstallParams;
import com.obbetia.framework.skysdk.android.AndroidUtil;
import com.obbetia.logsdk.api.LogSdk;

class InstallTask extends PkgTask {
	/**
	 * Supplies APK parsing, the preferred-location lookup, the system-APK check and the install
	 * listener used throughout run.
	 */
	final PkgManager manager;
	private String apkPath = null;
	private InstallParams params = null;
	public InstallTask(PkgManager manager,String apkPath,InstallParams params){
		this.manager = manager;
		this.apkPath = apkPath;
		this.params = params; 
	}
	@Override
	public void run() {
		try{
			Logger.debug("slient_install", " chmod 644 "+ this.apkPath);
			// Makes the APK world-readable; any failure here is only printed and the install still
			// goes ahead.
			Process chmod = Runtime.getRuntime().exec(new String[] { "chmod", "644", this.apkPath });
			// Closing the child's stdin before waitFor means chmod sees end of input; its stdout
			// and stderr are closed after it exits.
			chmod.getOutputStream().close();
			chmod.waitFor();
			chmod.getInputStream().close();
			chmod.getErrorStream().close();
		}catch(Exception e){
			e.printStackTrace();
		}
		// 安装包信息获取以及解析
		AppInfo apkInfo = manager.getApkInfo(apkPath);
		// An unparsable APK gets a start and a failure callback, both with null AppInfo, and
		// returns before addRunningPackage, so there is nothing to remove later.
		if(apkInfo==null){
			if (manager.installListener != null) {
				manager.installListener.onInstallStart(this.apkPath, null, params);
				manager.installListener.onInstallResult(this.apkPath, null, -1, "INSTALL_FAILED_INVALID_APK",params);
				LogSdk.logError("INSTALL_FAILED_INVALID_APK");
			}
			return;
		}
		
		// 获取安装位置
		int preferlocation = manager.getPreferLocation(this.apkPath);
		Logger.debug("install", "preferlocation:"+preferlocation);
		// Marks the package busy for the whole switch; it must be matched by removeRunningPackage
		// at the end, which every path through the switch reaches.
		addRunningPackage(apkInfo.pkgName); 
		if (manager.installListener != null) {
			manager.installListener.onInstallStart(this.apkPath, apkInfo, params);
		}

		// A location value other than the three cases falls to default: no pm command runs and no
		// onInstallResult is sent, though onInstallStart already was.
		switch (preferlocation) {

		// 自动选择安装位置
		case PackageInfo.INSTALL_LOCATION_AUTO:
			// 有磁盘时先带 -s 安装，系统应用不带 -s
			if (AndroidUtil.hasSdcard()) {
				// " -s " asks pm to install to external storage; system APKs get no flag, so their
				// first attempt is already the plain install.
				String arg = " -s ";
				if (manager.isSystemApk(this.apkPath))
					arg = "";
				
				// For a path /data/a b.apk this builds "pm install -r  -s '/data/a b.apk'", with
				// the path quoted so spaces survive the shell.
				StringBuilder cmd = new StringBuilder("pm install -r " + arg
						+ shellQuote(this.apkPath));
				Logger.debug("slient_install", "INSTALL_LOCATION_AUTO silent install  cmd:"+cmd);
				CommandResult result = ShellUtils.execCommand(cmd.toString(), true, true);
				// A null output counts as failure, the same as output without a success marker.
				if (result.output != null
						&& (result.output.contains("Success") || result.output
								.contains("success"))) {
					if (manager.installListener != null) {
						manager.installListener.onInstallResult(this.apkPath,
								apkInfo, 0,
								String.valueOf("Success"),params);
					}
					LogSdk.logAppEvent( -1,apkInfo.pkgName, apkInfo.appName, "安装成功", "");
					// Leaves the switch so the plain retry below is skipped.
					break;
				}else{
					// An empty arg means the plain install has just failed, so the failure is
					// reported and there is no retry; a failed "-s" attempt instead falls through
					// to retry without "-s", and no result is reported for the first attempt.
					if (arg.equals("")) {
						if (manager.installListener != null) {
							Logger.debug("slient_install", "arg is   INSTALL_LOCATION_AUTO Silent Install failed  for:"+ result.error);
							manager.installListener.onInstallResult(this.apkPath,apkInfo, -1,result.error,params);
						}
						break;
					}
				}
			}
			// 不带 -s 参数安装
			StringBuilder cmd = new StringBuilder("pm install -r " + shellQuote(this.apkPath));
			Logger.debug("slient_install", "INSTALL_LOCATION_AUTO silent install  cmd:"+cmd);
			CommandResult result = ShellUtils.execCommand(cmd.toString(), true, true);
			if (result.output != null
					&& (result.output.contains("Success") || result.output
							.contains("success"))) {
				if (manager.installListener != null) {
					manager.installListener.onInstallResult(this.apkPath,
							apkInfo, 0,
							String.valueOf("Success"),params);
				}
				LogSdk.logAppEvent( -1,apkInfo.pkgName, apkInfo.appName, "安装成功", "");
			} else {
				if (manager.installListener != null) {
					Logger.debug("slient_install", "INSTALL_LOCATION_AUTO Silent Install failed  for:"+ result.error);
					manager.installListener.onInstallResult(this.apkPath,apkInfo, -1,result.error,params);
				}
			}
			break;

		// 只安装到内部存储
		case PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY:
			// Internal-only installs always use the plain command with no "-s" flag.
			cmd = new StringBuilder("pm install -r "+ shellQuote(this.apkPath));
			Logger.debug("slient_install", "INSTALL_LOCATION_INTERNAL_ONLY silent install  cmd:"+cmd);
			result = ShellUtils.execCommand(cmd.toString(), true, true);
			if (result.output != null
					&& (result.output.contains("Success") || result.output
							.contains("success"))) {
				if (manager.installListener != null) {
					manager.installListener.onInstallResult(this.apkPath,
							apkInfo, 0,
							String.valueOf("Success"),params);
				}
				LogSdk.logAppEvent(-1,apkInfo.pkgName, apkInfo.appName, "安装成功", "");
			} else {
				if (manager.installListener != null) {
					Logger.debug("slient_install", "INSTALL_LOCATION_INTERNAL_ONLY Silent Install failed  for:"+ result.error);
					manager.installListener.onInstallResult(this.apkPath,apkInfo, -1,result.error,params);
				}
			}
			break;
		// 优先安装到外部存储
		case PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL:
			// 安装apk
			// 有磁盘 且不是系统应用
			if ( AndroidUtil.hasSdcard()) {
				// A system APK that prefers external storage is rejected with the error text
				// "systemuid" and pm is never run.
				if (manager.isSystemApk(this.apkPath)) {
					// 安装包是系统应用，且应用定向到外部
					if (manager.installListener != null) {
						Logger.debug("slient_install","INSTALL_LOCATION_PREFER_EXTERNAL Silent Install failed  for:  system apk  can not install to sdcard!");
						manager.installListener.onInstallResult(this.apkPath,
								apkInfo, -1,
								"systemuid",params);
					}
				} else {

					// 安装包位置合法
					cmd = new StringBuilder("pm install -r "
							+ " -s " + shellQuote(this.apkPath));
					Logger.debug("slient_install", "INSTALL_LOCATION_PREFER_EXTERNAL silent install  cmd:"+cmd);
					result = ShellUtils.execCommand(cmd.toString(), true, true);
					if (result.output != null
							&& (result.output.contains("Success") || result.output
									.contains("success"))) {
						if (manager.installListener != null) {
							manager.installListener.onInstallResult(
									this.apkPath, apkInfo,
									0,
									String.valueOf("Success"),params);
						}
						LogSdk.logAppEvent( -1,  apkInfo.pkgName, apkInfo.appName, "安装成功", "");
					} else {
						if (manager.installListener != null) {
							Logger.debug("slient_install", "INSTALL_LOCATION_PREFER_EXTERNAL Silent Install failed  for:"+ result.error);
							manager.installListener.onInstallResult(
									this.apkPath, apkInfo, -1,result.error,params);
						}
					}
					 
				}

			} else {
				// Without an sdcard the task waits one second, only when a listener is set, and
				// then reports "nosdcard" without running pm.
				if (manager.installListener != null) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Logger.debug("slient_install", "INSTALL_LOCATION_PREFER_EXTERNAL Silent Install failed...nosdcard..");
					manager.installListener.onInstallResult(this.apkPath, apkInfo,-1,"nosdcard", params);
				}
			}
			break;
		default:
			break;
		}
		// Runs after every case, including default, balancing the addRunningPackage above.
		removeRunningPackage(apkInfo.pkgName);
	}

	/**
	 * Wraps the string in single quotes and turns each inner quote into '\'' so the shell reads it
	 * as one literal word; for example it's becomes 'it'\''s'. String.valueOf turns null into the
	 * text null.
	 */
	private static String shellQuote(String s) {
		return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
	}

}
