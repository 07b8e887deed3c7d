package com.selsarix.x.service.litecontent.providers.system.hosts;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ServiceProvider;

public class SelsarixProvider extends ServiceProvider {

    @Override
    public String getHost() {
        return "com.selsarix.x";
    }

    public SelsarixProvider(Context context, BaseProvider parent) {
        super(context, parent);

    }
    private static SelsarixProvider instance = null;
    public static synchronized void init(Context context, BaseProvider parent){
        if(instance == null)
            instance = new SelsarixProvider(context, parent);
    }
}
