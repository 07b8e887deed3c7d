/*
 * Parcelable error report carrying a numeric code and a message text; the no-disk-space code sits
 * one below -5000, so it equals -5001.
 */
package com.selsarix.x.service.litedownloader.data;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class DownloadError extends JObject {
	public static final Parcelable.Creator<DownloadError> CREATOR = JObject.createCREATOR(DownloadError.class, null);
	
	public static final int ERRCODE_NO_DISK_SPACE = -5000 - 1;
	
	private static final int ERRCODE = -5000;
	
	public int errcode = 0;
	public String error = "";
}
