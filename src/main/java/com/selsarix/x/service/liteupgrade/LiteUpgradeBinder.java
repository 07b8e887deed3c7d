/*
 * Serves the upgrade service's remote calls by delegating to an UpgradeKernel subclass named in
 * the package meta-data, and decides whether a saved update.apk can be reused or a new download is
 * needed. checkUpgrade has the kernel prepare and report an UpgradeInfo, and on an upgrade,
 * performDownload compares version codes and signatures. The binder is also the downloader's
 * callback, so download events come back here and go on to the kernel.
 */
package com.selsarix.x.service.liteupgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.liteupgrade.aidl.LiteUpgradeServiceStub;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeInfo;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeParams;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

class LiteUpgradeBinder extends LiteUpgradeServiceStub implements UpgradeCallback {

	private UpgradeKernel kernel = null;
	private LiteUpgradeDownloader downloader = null;
	private Context context = null;

	private String savePath = null;
	private String updateFilePath = null;
	private String tmpFilePath = null;

	public LiteUpgradeBinder(Context context) {
		this.context = context;
		downloader = new LiteUpgradeDownloader();
		downloader.setCallback(this);

		kernel = loadKernel();
		if(kernel != null) {
			kernel.setDownloader(downloader);
			savePath = kernel.getSavePath();

			(new File(savePath)).setReadable(true, false);

			updateFilePath = savePath + "/update.apk";
			tmpFilePath = savePath + "/update.apk.tmp";
		}
	}

	/**
	 * Returns null when the meta-data entry is missing, is not a String, names a class that can't
	 * be found or created, or is not an UpgradeKernel; exec and checkUpgrade then always throw.
	 */
	private UpgradeKernel loadKernel() {
		Object value = MetaDataUtil.getMetaData(context, context.getPackageName(), UpgradeKernel.META_NAME);
		if(value == null) {
			return null;
		}
		try {
			String class_name = (String)value;
			Class<?> cls = Class.forName(class_name);
			Object instance = cls.newInstance();
			return (instance instanceof UpgradeKernel) ? (UpgradeKernel) instance : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Synchronized with checkUpgrade so kernel calls from concurrent binder threads run one at a
	 * time.
	 */
	@Override
	public synchronized String exec(String command, UpgradeParams params) throws RemoteException {
		if(kernel == null) {
			throw new RemoteException("Are you ok??  No upgradekernel has been loaded!!!!");
		}
		return kernel.exec(command, params);
	}

	@Override
	public synchronized UpgradeInfo checkUpgrade(UpgradeParams params) throws RemoteException {
		if(kernel == null) {
			throw new RemoteException("Are you ok??  No upgradekernel has been loaded!!!!");
		}
		kernel.prepare(params);
		UpgradeInfo upgrade = kernel.getUpgradeInfo();
		if(upgrade.hasUpgrade) {
			performDownload(upgrade);
		}else {
			kernel.onUpdateFileNotExist();
		}
		return upgrade;
	}

	@Override
	public void whoAmI() {
		Logger.i("wai", "<<LiteUpgradeService>> who am i??  " + context.getPackageName());
	}

	private int getCurrentVersionCode() {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			return pi.versionCode;
		} catch(PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("upgrade","getCurrentVersionCode "+e.getMessage());
		}
		return -1;
	}

	/**
	 * Returns -1 while update.apk.tmp exists, the saved update.apk's version code when it parses,
	 * and -2 when it is missing or unreadable, since a null archive info throws into the catch.
	 */
	private int getDownloadedVersionCode() {
		File apk_file = new File(tmpFilePath);
		if (apk_file.exists()) {
			return -1;
		}

		apk_file = new File(updateFilePath);
		if (apk_file.exists()) {
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo info = pm.getPackageArchiveInfo(updateFilePath, PackageManager.GET_ACTIVITIES);
				return info.versionCode;
			} catch (Exception e) {
			}
		}
		return -2;
	}

	/**
	 * True only when the archive names this same package and its signature set equals the
	 * installed package's set, ignoring order; any lookup failure gives false.
	 */
	private boolean isSignedAsCurrentPackage(String apkPath) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			PackageInfo current = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || current == null || archive.signatures == null || current.signatures == null
					|| archive.signatures.length == 0 || !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(current.signatures)));
		} catch (Exception e) {
			Log.e("upgrade", "isSignedAsCurrentPackage " + e.getMessage());
			return false;
		}
	}

	private void performDownload(UpgradeInfo info) {
		int current_vc = getCurrentVersionCode();
		int downloaded_vc = getDownloadedVersionCode();

		Log.i("upgrade", "performDownload current_vc:"+current_vc+"  downloaded_vc:"+downloaded_vc+"  info.ver:"+info.versionCode);
		Log.i("upgrade", "performDownload update_file_path:"+updateFilePath);

		// Example: installed 12 and saved 12 means the upgrade is already installed, so both files
		// are deleted; downloaded_vc > 0 keeps the -1 and -2 markers out of this branch.
		if (current_vc >= downloaded_vc && downloaded_vc > 0) {
			//already upgraded
			File tmp_file = new File(tmpFilePath);
			if (tmp_file.exists()) {tmp_file.delete();}

			File update_file = new File(updateFilePath);
			if (update_file.exists()) {update_file.delete();}

			kernel.onUpdateFileNotExist();
			return;
		}
		// Example: installed 10, saved 12 and server 12 reuses the saved file if its signatures
		// match; a mismatch deletes it and falls through to a new download.
		if (downloaded_vc >= 0) {
			if (downloaded_vc > current_vc && downloaded_vc >= info.versionCode) {
				if (isSignedAsCurrentPackage(updateFilePath)) {
					kernel.onUpdateFilePrepared(updateFilePath);
					return;
				}
				new File(updateFilePath).delete();
			}
		}
		// A download starts only when the server's version is newer; onUpdateFileNotExist follows
		// either way, and results arrive later through the callbacks below.
		if (current_vc < info.versionCode ) {
			downloader.download(updateFilePath, kernel.getDownloadUrl());
		}
		kernel.onUpdateFileNotExist();
	}

	@Override
	public void onStart() {
		kernel.onStart();
	}

	@Override
	public void onProgress(int percent,long transferredBytes,long totalBytes) {
		kernel.onProgress(percent, transferredBytes,totalBytes);
	}

	@Override
	public void onCancel() {
		kernel.onCancel();
	}

	@Override
	public void onError() {
		kernel.onError();
	}

	@Override
	public void onSuccess() {
		// A finished file whose signatures don't match is deleted and reported as an error, so
		// onUpdateFilePrepared here receives only checked files.
		if (!isSignedAsCurrentPackage(updateFilePath)) {
			new File(updateFilePath).delete();
			kernel.onError();
			return;
		}
		kernel.onSuccess();
		kernel.onUpdateFilePrepared(updateFilePath);
	}
}
