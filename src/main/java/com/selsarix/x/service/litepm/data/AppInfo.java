/*
 * Plain data record for one installed application: its name, package, launch activity and activity
 * list, version, path, install time, size and system flags. It moves between processes through the
 * parcel creator from JObject.
 */
package com.selsarix.x.service.litepm.data;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

import java.util.List;

public class AppInfo extends JObject implements Cloneable {
	/**
	 * The creator comes from JObject.createCREATOR for this class.
	 */
	public static final Parcelable.Creator<AppInfo> CREATOR = createCREATOR(AppInfo.class, null);	

	public static final int FLAG_MASK_CHILD_LOCK = 0x1;

	public String appName = null;
	public String pkgName = null;
	public String mainActivity = null;
	public List<MActivityInfo> activityList = null;
	public String versionName = null;	
	public int versionCode = 0;
	public String apkPath = null;
	public int minSdkVersion = 0;
	public long firstInstallTime = 0;
	public long size = 0;
	public boolean isSystemApp = false;
	public boolean isSystemUserId = false;
	
	/**
	 * Joins pkgName and mainActivity with no separator, so "a.b" and "a.b.Main" give
	 * "a.b.a.b.Main", and a null part becomes the text "null".
	 */
	public String getKey(){
		return pkgName + mainActivity;
	}
	
	@Override
	public AppInfo clone() throws CloneNotSupportedException {
		return (AppInfo)super.clone();
	}		
}
