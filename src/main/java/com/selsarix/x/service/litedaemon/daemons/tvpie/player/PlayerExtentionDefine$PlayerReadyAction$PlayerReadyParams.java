/*
 * Carries only a name, null by default, plus a Parcelable CREATOR made by createCREATOR for
 * passing instances through Android parcels.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$PlayerReadyAction$PlayerReadyParams extends JObject {
	public static final Parcelable.Creator<PlayerExtentionDefine$PlayerReadyAction$PlayerReadyParams> CREATOR = createCREATOR(PlayerExtentionDefine$PlayerReadyAction$PlayerReadyParams.class, null);
	public String name = null;
}
