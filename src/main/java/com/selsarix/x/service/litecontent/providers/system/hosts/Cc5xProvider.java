package com.selsarix.x.service.litecontent.providers.system.hosts;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;

public class Cc5xProvider extends ServiceProvider {
    private ResourceHandler tvSourceListHandler = new SourceListBroadcastHandler(this, this, "/tv_source_list");

    @Override
    public String getHost() {
        return "com.selsarix.cc5x";
    }

    public Cc5xProvider(Context context, BaseProvider parent) {
        super(context, parent);

    }

    private static Cc5xProvider instance = null;
    public static synchronized void init(Context context, BaseProvider parent){
        if(instance == null)
            instance = new Cc5xProvider(context, parent);
    }
}
