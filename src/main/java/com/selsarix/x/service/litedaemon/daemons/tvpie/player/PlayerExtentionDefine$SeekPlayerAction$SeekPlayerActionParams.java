/*
 * Carries the seek target as an int location, zero by default, with a Parcelable CREATOR from
 * createCREATOR for parcel transport.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$SeekPlayerAction$SeekPlayerActionParams extends JObject {
	public static final Parcelable.Creator<PlayerExtentionDefine$SeekPlayerAction$SeekPlayerActionParams> CREATOR = createCREATOR(PlayerExtentionDefine$SeekPlayerAction$SeekPlayerActionParams.class, null);
	public int location = 0;
}
