/*
 * Callbacks for reporting a copy's progress, as a percentage and byte counts, and its completion.
 */
package com.selsarix.x.service.litepm;

public interface ProgressListener {
	public void onProgress(int percent, long totalBytesSize, long totalBytesCopied);
	public void onBytesCopied(long curSize, long totalSize);
	public void onComplete();
}
