package com.selsarix.x.service.litecontent.providers.system.hosts;

import android.net.Uri;

import com.selsarix.x.service.XServiceManager;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;

class LocalMediaHandler extends ResourceHandler {
    final Cc4xProvider owner;

    LocalMediaHandler(Cc4xProvider owner, ServiceProvider parent, String resource_path) {
        super(parent, resource_path);
        this.owner = owner;
    }

    @Override
    public ResultPackage handle(Uri uri) {
        ResultPackage rp = new ResultPackage();
        try {
            XServiceManager.getConnectorService().openLocalMedia();
        } catch (Exception e) {
            rp.error_msg = e.getMessage();
            rp.error_code = -1;
        }

        return rp;
    }
}
