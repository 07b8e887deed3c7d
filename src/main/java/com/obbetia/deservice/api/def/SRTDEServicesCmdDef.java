package com.obbetia.deservice.api.def;

/**
 * Names on the DE channel between the TV and a phone; each name is its wire key (toString() is
 * name()). The channel's commands stand in SRTDEServicesCmdDef$SkyDEServiceChannelEnum.
 */
public class SRTDEServicesCmdDef {

	public static enum SkyDEServiceInfoEnum {
		SKY_INFO_GET_RESOURCEDATA,
		SKY_INFO_PLAYER_SEEK
	}
}
