/*
 * Sends the controller's current resource data as a notify message. The data's string form becomes
 * the payload of a JSON-params session named SKY_INFO_GET_RESOURCEDATA. That session is authorized
 * with fixed arguments and serialized for the connector service.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.player;

import android.os.RemoteException;

import com.selsarix.x.service.ServiceProvider;
import com.obbetia.deservice.api.def.SRTDEServicesCmdDef;
import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.JsonParams;

class ResourceDataTask implements Runnable {
    final ResourceDataCommand owner;

    ResourceDataTask(ResourceDataCommand owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // resourceData is read when the task runs, not when it was posted, so a PLAYNEXT in
        // between means the replacement object is sent. It must be non-null at that point.
        DEChannelSession in = new DEChannelSession(
                new JsonParams("elraro_appstore",
                        "notify",
                        SRTDEServicesCmdDef.SkyDEServiceInfoEnum.SKY_INFO_GET_RESOURCEDATA.toString(),
                        owner.controller.resourceData.toString())
        );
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
