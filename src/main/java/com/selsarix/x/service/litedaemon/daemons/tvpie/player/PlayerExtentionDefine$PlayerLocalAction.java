/*
 * Declares no members; its params record holds the URL and name.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

public class PlayerExtentionDefine$PlayerLocalAction {
}
