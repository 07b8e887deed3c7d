/*
 * Orders downloaders newest first by creation time; DownloadManager uses it to re-sort the
 * downloaders waiting in its queue.
 */
package com.selsarix.x.service.litedownloader.downloader;

import java.util.Comparator;

class CreateTimeComparator implements Comparator{
	final DownloadManager manager;
	CreateTimeComparator(DownloadManager manager){
		this.manager = manager;
	}
	@Override
	public int compare(Object o1, Object o2) {
		Downloader t1 = (Downloader)o1;
		Downloader t2 = (Downloader)o2;
		return this.compareByCreateTime(t1, t2);
	}
	
	public int compareByCreateTime(Downloader t1, Downloader t2){
		// Descending order: createTime 200 against 100 gives -1, so the later one sorts first, and
		// equal times give 0.
		return t1.createTime > t2.createTime ? -1 : (t1.createTime < t2.createTime ? 1 : 0);
	}
}
