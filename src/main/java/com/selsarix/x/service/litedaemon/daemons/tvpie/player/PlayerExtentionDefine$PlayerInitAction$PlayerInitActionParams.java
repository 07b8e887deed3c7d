/*
 * Carries a name and total time for player init, and exposes a Parcelable CREATOR built by
 * createCREATOR so instances can pass through Android parcels.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$PlayerInitAction$PlayerInitActionParams extends JObject {
	public static final Parcelable.Creator<PlayerExtentionDefine$PlayerInitAction$PlayerInitActionParams> CREATOR = createCREATOR(PlayerExtentionDefine$PlayerInitAction$PlayerInitActionParams.class, null);
	public String name = "";
	public int totalTime = 0;
}
