/*
 * Per-app record holding package info, usage counts, an update marker and a flag word; clone
 * returns the superclass copy cast to AppData.
 */
package com.selsarix.x.service.litecontent.data.apps.com_selsarix_app;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litepm.data.AppInfo;

public class AppData extends JObject implements Cloneable 
{
	/**
	 * Single-bit mask for flag, tested as (flag & FLAG_MASK_CHILD_LOCK) != 0.
	 */
	public final static int FLAG_MASK_CHILD_LOCK = 0x01;
	
	public static final Parcelable.Creator<AppData> CREATOR = createCREATOR(AppData.class, null);
	public AppInfo info;
	public int usedTimes = 0;
	public int recentlyUsedTimes = 0;
	public boolean hasUpdate = false;
	public int flag = 0;
	public AppData clone() throws CloneNotSupportedException
	{
		return (AppData)(super.clone());
	}
}
