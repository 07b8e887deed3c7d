package com.selsarix.x.service.litecontent.providers.system.hosts;

import android.content.Intent;
import android.net.Uri;

import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;

class SourceListBroadcastHandler extends ResourceHandler {
    final Cc5xProvider owner;

    SourceListBroadcastHandler(Cc5xProvider owner, ServiceProvider parent, String resource_path) {
        super(parent, resource_path);
        this.owner = owner;
    }

    @Override
    public ResultPackage handle(Uri uri) {
        ResultPackage rp = new ResultPackage();
        Intent intent = new Intent("startSourceList");
        intent.putExtra("specialKey", 0xb2);
        context.sendBroadcast(intent);

        return rp;
    }
}
