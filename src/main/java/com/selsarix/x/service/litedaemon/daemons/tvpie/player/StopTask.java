/*
 * Stops playback through the player service's controller when a stop command arrives, printing any
 * RemoteException instead of passing it on.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.RemoteException;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.ServiceProvider;

class StopTask implements Runnable {

    final StopCommand owner;

    StopTask(StopCommand owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.d(" get commond SKY_COMMAND_PLAYER_STOP");
        try {
            ServiceProvider.getPlayerService().getController().stop();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
