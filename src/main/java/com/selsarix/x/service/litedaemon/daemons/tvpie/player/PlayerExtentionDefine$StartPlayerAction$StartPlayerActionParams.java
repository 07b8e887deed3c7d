/*
 * Carries URL, name and type strings, all null by default, and a Parcelable CREATOR from
 * createCREATOR so instances can pass through Android parcels.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$StartPlayerAction$StartPlayerActionParams extends JObject {
	public static final Parcelable.Creator<PlayerExtentionDefine$StartPlayerAction$StartPlayerActionParams> CREATOR = createCREATOR(PlayerExtentionDefine$StartPlayerAction$StartPlayerActionParams.class, null);
	public String url = null;
	public String name = null;
	public String type =null;
}
