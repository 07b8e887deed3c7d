/*
 * Callbacks through which a player reports its playback position with duration, its status
 * changes, and a newly set source URL with its type.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

public interface PlayerListener {
    public abstract void onProgress(int position, int duration);

    public abstract void onStatusChanged(PlayerConstants$PlayerStatus status);

    public abstract void onSourceChanged(String url, int type);
}
