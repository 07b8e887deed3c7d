/*
 * Seeks the player to the position carried by a seek request.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.util.Log;

import com.selsarix.x.service.ServiceProvider;

class SeekTask implements Runnable {

    final SeekCommand owner;
    final String position;

    SeekTask(SeekCommand owner, String position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        Log.d("tvpie", " get commond SKY_COMMAND_PLAYER_SEEK params is " + position);
        try {
            // params must be a plain decimal integer. A value such as "12s", or null, makes
            // parsing throw; like a remote failure, that is caught by the broad handler and only
            // printed, so no seek happens.
            int localPostion = Integer.valueOf(position);
            ServiceProvider.getPlayerService().getController().seek(localPostion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
