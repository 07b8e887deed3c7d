/*
 * Upgrade result a kernel reports; hasUpgrade decides whether LiteUpgradeBinder checks or
 * downloads an update file, and versionCode is compared with installed versions.
 */
package com.selsarix.x.service.liteupgrade.aidl;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class UpgradeInfo extends JObject {
	public boolean hasUpgrade = false;
	public int versionCode;
	public String versionName = null;
	public String upgradeLog = null;
	public long size;
	public String name = null;
	
	public static final Parcelable.Creator<UpgradeInfo> CREATOR = createCREATOR(UpgradeInfo.class, null);
}
