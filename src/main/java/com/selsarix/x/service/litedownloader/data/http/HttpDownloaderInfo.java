/*
 * Parcelable record of an HTTP download's checksum, bytes received so far and total length, each
 * starting at zero.
 */
package com.selsarix.x.service.litedownloader.data.http;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class HttpDownloaderInfo extends JObject {
	public static final Parcelable.Creator<HttpDownloaderInfo> CREATOR = createCREATOR(HttpDownloaderInfo.class, null);
	public long checksum=0;//checksum内容跟实现有关
	public long current=0;
	public long length=0;
	
	

}
