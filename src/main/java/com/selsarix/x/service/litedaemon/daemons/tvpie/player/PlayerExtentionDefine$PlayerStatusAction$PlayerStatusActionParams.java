/*
 * Carries one PlayerStatus value and a Parcelable CREATOR from createCREATOR; a receiver sees a
 * null status if none was ever set.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class PlayerExtentionDefine$PlayerStatusAction$PlayerStatusActionParams extends JObject {
	public static final Parcelable.Creator<PlayerExtentionDefine$PlayerStatusAction$PlayerStatusActionParams> CREATOR = createCREATOR(PlayerExtentionDefine$PlayerStatusAction$PlayerStatusActionParams.class, null);
	public PlayerConstants$PlayerStatus status = null;
}
