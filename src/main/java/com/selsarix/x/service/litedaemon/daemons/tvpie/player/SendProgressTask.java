/*
 * Sends one progress notify whose info name is the given action and whose payload is the builder's
 * text, as posted by PlayerStatusListener.onProgress.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.ServiceProvider;
import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;

class SendProgressTask implements Runnable {

    final PlayerStatusListener owner;
    final String action;
    /**
     * Kept as a StringBuilder and read at run time. onProgress creates a new builder for each
     * callback, so each task sends its own position/duration text, such as "1500/60000".
     */
    final StringBuilder builder;

    SendProgressTask(PlayerStatusListener owner, String action, StringBuilder builder) {
        this.owner = owner;
        this.action = action;
        this.builder = builder;
    }

    @Override
    public void run() {
        Log.d("b2p", "send player progress ");
        DEChannelSession in = new DEChannelSession(
                new JsonParams("elraro_appstore",
                        "notify",
                        action,
                        builder.toString()));
        in.authSession("127.0.0.1"
                , "5555"
                , "dian_shi_pai");
        try {
            ServiceProvider.getConnectorService().send(in.toSerialize());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
