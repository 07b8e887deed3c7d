package com.selsarix.x.service.liteplayer.aidl;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

/**
 * Describes the kernel player that the player app attaches.
 */
public class PlayerKernelInfo extends JObject {

	public static final Parcelable.Creator<PlayerKernelInfo> CREATOR = createCREATOR(PlayerKernelInfo.class, null);
}
