/*
 * Request arguments a client sends to checkUpgrade or exec, handed on to the kernel as a string
 * map.
 */
package com.selsarix.x.service.liteupgrade.aidl;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

import java.util.HashMap;
import java.util.Map;

public class UpgradeParams extends JObject {
	public Map<String,String> params = new HashMap<String,String>();


	public static final Parcelable.Creator<UpgradeParams> CREATOR = createCREATOR(UpgradeParams.class, null);
}
