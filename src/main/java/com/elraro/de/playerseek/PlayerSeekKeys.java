/*
 * Exposes the SKY_INFO_PLAYER_SEEK enum name as a string constant.
 */
package com.elraro.de.playerseek;

import com.obbetia.deservice.api.def.SRTDEServicesCmdDef;

public class PlayerSeekKeys {
	public static final String PLAYER_SEEK = SRTDEServicesCmdDef.SkyDEServiceInfoEnum.SKY_INFO_PLAYER_SEEK.toString();
}
