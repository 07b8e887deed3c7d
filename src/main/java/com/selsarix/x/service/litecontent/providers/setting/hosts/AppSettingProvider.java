package com.selsarix.x.service.litecontent.providers.setting.hosts;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;

public class AppSettingProvider extends ServiceProvider {
    private ResourceHandler startupAppHandler = new StartupAppHandler(this, "/startup_app");

    @Override
    public String getHost() {
        return "com.selsarix.app";
    }

    public AppSettingProvider(Context context, BaseProvider parent) {
        super(context, parent);
    }

    private static AppSettingProvider instance = null;
    public static synchronized void init(Context context, BaseProvider parent){
        if(instance == null)
            instance = new AppSettingProvider(context, parent);
    }
}
