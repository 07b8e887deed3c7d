package com.selsarix.x.service.liteplayer.aidl;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

/**
 * What the player is readied for; its name is logged by the relay.
 */
public class ReadyInfo extends JObject {

	public String name;

	public static final Parcelable.Creator<ReadyInfo> CREATOR = createCREATOR(ReadyInfo.class, null);
}
