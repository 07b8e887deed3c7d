/*
 * Carries the next video's name and URL, both null by default, plus a Parcelable CREATOR from
 * createCREATOR for passing through parcels.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$SetNextVideoAction$SetNextVideoParams extends JObject {
	public static final Parcelable.Creator<PlayerExtentionDefine$SetNextVideoAction$SetNextVideoParams> CREATOR = createCREATOR(PlayerExtentionDefine$SetNextVideoAction$SetNextVideoParams.class, null);
	public String name = null;
	public String url = null;
}
