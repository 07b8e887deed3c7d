/*
 * Declares no members; its params record holds the playing flag.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

public class PlayerExtentionDefine$IsPlayingAction {
}
