/*
 * Enumerates the player states carried in PlayerStatusActionParams.status, ending with UNKNOW.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

public enum PlayerConstants$PlayerStatus {
	PROGRESSCHANGEED, PREPARED, STARTED, PAUSED, RESUMED, SEEKCOMPLETE, COMPLETION, BUFFERINGUPDATE, STOPED, PLAYNEXT, ONINFO, ERROR, UNKNOW
}
