/*
 * Parcelable record for one activity, holding its name, class name and package; AppInfo keeps a
 * list of these.
 */
package com.selsarix.x.service.litepm.data;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class MActivityInfo extends JObject {
	public String name = null;
	public String className = null;
	public String pkg = null;
	
	public static final Parcelable.Creator<MActivityInfo> CREATOR = createCREATOR(MActivityInfo.class, null);
}
