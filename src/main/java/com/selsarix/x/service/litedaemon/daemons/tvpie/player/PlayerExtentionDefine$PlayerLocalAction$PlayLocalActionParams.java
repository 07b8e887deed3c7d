/*
 * Carries a URL and a name, both null by default, with a Parcelable CREATOR from createCREATOR so
 * instances can pass through Android parcels.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$PlayerLocalAction$PlayLocalActionParams extends JObject {
	public static final Parcelable.Creator<PlayerExtentionDefine$PlayerLocalAction$PlayLocalActionParams> CREATOR = createCREATOR(PlayerExtentionDefine$PlayerLocalAction$PlayLocalActionParams.class, null);
	public String url = null;
	public String name = null;
}
