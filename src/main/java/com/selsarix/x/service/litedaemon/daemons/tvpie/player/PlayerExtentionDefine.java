/*
 * Declares no members; the player action classes carry its name as prefix.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

public class PlayerExtentionDefine {
}
