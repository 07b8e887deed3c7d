/*
 * Download events that DownloadListener reports; LiteUpgradeBinder and UpgradeKernel both
 * implement it.
 */
package com.selsarix.x.service.liteupgrade;

public interface UpgradeCallback {

	public void onStart();

	public void onProgress(int percent,long transferredBytes,long totalBytes);

	public void onCancel();

	public void onError();

	public void onSuccess();
}
