/*
 * Toggles playback for a remote command: it asks the player service's controller whether it is
 * playing, then calls pause if it is and play if it is not. A RemoteException from any of these
 * calls is only printed, and the task ends.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.ServiceProvider;

class PlayPauseTask implements Runnable {

    final PlayerBridge host;

    PlayPauseTask(PlayerBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        Log.d("tvpie", " get commond SKY_COMMAND_PLAYER_PLAY_OR_PAUSE");
        try {
            boolean playing = ServiceProvider.getPlayerService().getController().isPlaying();
            Log.d("tvpie", "the current status is " + playing);
            if (playing) {
                ServiceProvider.getPlayerService().getController().pause();
            } else {
                ServiceProvider.getPlayerService().getController().play();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
