/*
 * Sends the first play-data notify after a source change; onSourceChanged posts it once it has
 * reset playInfo.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.ServiceProvider;
import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;

class SendPlayerInitTask implements Runnable {

    final PlayerStatusListener owner;

    SendPlayerInitTask(PlayerStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.d("b2p", "send player init ");
        // Payload and info name match SendPlayDataTask exactly. The only differences are the b2p
        // init log line and that a failed send is logged with Log.e instead of a printed stack
        // trace.
        DEChannelSession in = new DEChannelSession(
                new JsonParams("elraro_appstore",
                        "notify",
                        "SKY_INFO_GET_PLAYDATA",
                        owner.controller.playInfo.toString()));
        in.authSession("127.0.0.1"
                , "5555"
                , "dian_shi_pai");
        try {
            ServiceProvider.getConnectorService().send(in.toSerialize());
        } catch (RemoteException e) {
            Log.e("b2p", "send player init failed", e);
        }

    }
}
