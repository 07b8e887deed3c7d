/*
 * Parcelable progress snapshot: bytes done, total length, a float speed and an integer percent,
 * all starting at zero.
 */
package com.selsarix.x.service.litedownloader.data;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class ProcessInfo extends JObject {
	public static final Parcelable.Creator<ProcessInfo> CREATOR = JObject.createCREATOR(ProcessInfo.class, null);
	
	public long current = 0L;
	public long length = 0L; 
	public float speed = 0f;
	public int percent = 0;
}
