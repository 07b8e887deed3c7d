/*
 * Declares no members; its params record holds the total time.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

public class PlayerExtentionDefine$GetDurationAction {
}
