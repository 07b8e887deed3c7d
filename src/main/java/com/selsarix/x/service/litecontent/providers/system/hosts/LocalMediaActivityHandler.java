package com.selsarix.x.service.litecontent.providers.system.hosts;

import android.content.Intent;
import android.net.Uri;

import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;

class LocalMediaActivityHandler extends ResourceHandler {
    final CcAxProvider owner;

    LocalMediaActivityHandler(CcAxProvider owner, ServiceProvider parent, String resource_path) {
        super(parent, resource_path);
        this.owner = owner;
    }

    @Override
    public ResultPackage handle(Uri uri) {
        ResultPackage rp = new ResultPackage();
        try {
            Intent intent = new Intent();
            intent.setClassName("com.elraro.localmedia", "com.elraro.localmedia.SkyLocalMedia");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            rp.error_code = -1;
            rp.error_msg = e.getMessage();
        }

        return rp;
    }
}
