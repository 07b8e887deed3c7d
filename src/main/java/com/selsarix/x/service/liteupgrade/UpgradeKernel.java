package com.selsarix.x.service.liteupgrade;

import android.content.Context;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeInfo;
import com.selsarix.x.service.liteupgrade.aidl.UpgradeParams;

/**
 * App-supplied upgrade logic. The binder creates the class named in the META_NAME meta-data
 * through a no-argument constructor, so subclasses need an accessible one.
 */
public abstract class UpgradeKernel implements UpgradeCallback {

	public static final String META_NAME = "selsarix.x.service.upgrade.kernel";

	public Context mContext = null;

	public UpgradeKernel() {
		this.mContext = SelsarixApplication.getContext();
	}

	protected LiteUpgradeDownloader downloader = null;

	public final void setDownloader(LiteUpgradeDownloader downloader) {
		this.downloader = downloader;
	}

	//Will be called when the system need to check the latest upgrade information
	//Make sure that the properties are all processed before you return.
	public abstract void prepare(UpgradeParams params);
	/**
	 * Called right after prepare. It must not return null, because the binder reads hasUpgrade
	 * from it directly.
	 */
	public abstract UpgradeInfo getUpgradeInfo();

	//execute the custom command
	public String exec(String command,UpgradeParams params) {
		return "";
	}

	//can be override by the subclasses, the default save path is the app's cache directory
	public String getSavePath() {
		// The binder appends /update.apk and /update.apk.tmp to this directory and makes it
		// world-readable.
		return SelsarixApplication.getContext().getCacheDir().getAbsolutePath();
	}

	//get the download url, the download process is managed by the system.
	public abstract String getDownloadUrl();

	//callbacks

	//called when the download task is prepared to start
	@Override
	public void onStart() {

	}

	//called while the download thread is running.
	@Override
	public void onProgress(int percent, long transferredBytes,long totalBytes) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError() {

	}
	
	//called when the download task succeeds
	@Override
	public void onSuccess() {

	}
	
	/**
	 * Called whenever no verified file is ready, including right after a download has been queued.
	 */
	public void onUpdateFileNotExist() {

	}

	//invoked when detect that some upgrade file has been prepared.
	//You need to update the app with this file.
	public void onUpdateFilePrepared(String save_path) {

	}
}
