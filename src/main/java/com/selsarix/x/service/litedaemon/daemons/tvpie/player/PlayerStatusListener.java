/*
 * Keeps the controller's shared playInfo in step with player callbacks and reports each change
 * outward. Each callback first updates playInfo fields, then posts a send task to the controller.
 * That task turns the data into a notify that goes out through the connector service. A STARTED
 * status also pushes the resource data directly and may move to the next episode, while PLAYNEXT
 * swaps in the next resource and starts its source.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.ServiceProvider;
import com.obbetia.deservice.api.def.SRTDEServicesCmdDef.SkyDEServiceInfoEnum;
import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;
import com.elraro.de.playerseek.PlayerSeekKeys;

class PlayerStatusListener implements PlayerListener {

    final PlayerController controller;

    PlayerStatusListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSourceChanged(String url, int type) {
        // A new source resets playInfo to state 0, progress 0, playing and not paused. Every field
        // is set before the post because the init task reads playInfo only when it runs.
        controller.playInfo.url = url;
        controller.playInfo.sourceIndex = type;
        controller.playInfo.state = 0;
        controller.playInfo.progress = 0;
        controller.playInfo.paused = false;
        controller.playInfo.playing = true;

        controller.post(new SendPlayerInitTask(this));
    }

    @Override
    public void onProgress(int position, int duration) {
        controller.playInfo.progress = position;

        String key = PlayerSeekKeys.PLAYER_SEEK;
        StringBuilder valueBuilder = new StringBuilder();
        // The payload is the position and the duration joined by a slash, so position 1500 with
        // duration 60000 gives "1500/60000".
        valueBuilder.append(position).append("/").append(duration);

        controller.post(new SendProgressTask(this, key, valueBuilder));
    }

    @Override
    public void onStatusChanged(PlayerConstants$PlayerStatus status) {
        Log.d("b2p", "send player status: " + status);
        // STARTED has no break, so after its own work it falls through into RESUMED: every STARTED
        // also ends with playing true, paused false and a play-data send.
        switch (status) {
            case PAUSED:
                controller.playInfo.paused = true;
                controller.playInfo.playing = false;
                controller.post(new SendPlayDataTask(this));
                break;
            case STARTED:
                Logger.d("current episode is " + controller.playInfo.episode + " and next episode is " + controller.nextPlayInfo.episode);
                Logger.d("total media size is " + controller.mediaList.size());
                synchronized (controller.mediaList) {
                    Logger.d("the current source count is " + controller.resourceData.getClarityCount());
                    // Resource data is sent here on the callback thread, not through a posted
                    // task, and only when at least one clarity is present.
                    if (controller.resourceData.getClarityCount() >= 1) {
                        DEChannelSession in = new DEChannelSession(
                                new JsonParams("elraro_appstore",
                                        "notify",
                                        SkyDEServiceInfoEnum.SKY_INFO_GET_RESOURCEDATA.toString(),
                                        controller.resourceData.toString())
                        );
                        in.authSession("127.0.0.1", "5555", "dian_shi_pai");
                        try {
                            ServiceProvider.getConnectorService().send(in.toSerialize());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    Logger.d("need set next video url " + !controller.needSetNextUrl);
                    // While needSetNextUrl is false, the next episode is switched to only if its
                    // index is at least 1 and below the media count. With 5 items, episode 4
                    // switches and 0 or 5 do not. When the flag is true, this STARTED only clears
                    // it.
                    if (!controller.needSetNextUrl) {
                        if (controller.nextPlayInfo.episode > 0 && controller.nextPlayInfo.episode < controller.mediaList.size()) {
                            controller.switchToNextEpisode();
                        }
                    } else {
                        controller.needSetNextUrl = false;
                    }

                }
            case RESUMED:
                controller.playInfo.playing = true;
                controller.playInfo.paused = false;
                controller.post(new SendPlayDataTask(this));
                break;
            case STOPED:
            case COMPLETION:
                // Stopped and completed both mark state -1, unlike the 0 set on a source change.
                controller.playInfo.state = -1;
                controller.playInfo.paused = true;
                controller.playInfo.playing = false;
                controller.post(new SendPlayDataTask(this));
                break;
            case PLAYNEXT:
                Logger.d("will play next video");
                controller.currentResource = controller.nextResource;
                // the new resource data keeps the source that was selected before
                String oldSource = "";
                if (controller.resourceData != null) {
                    oldSource = controller.resourceData.getCurrentSource();
                }
                // currentResource and the new resourceData are both in place before
                // startNextSource is called. With no previous resourceData, the source carried
                // over is an empty string.
                controller.resourceData = new ResourceData();
                controller.resourceData.setCurrentSource(oldSource);
                controller.startNextSource();
                break;
        }
    }
}
