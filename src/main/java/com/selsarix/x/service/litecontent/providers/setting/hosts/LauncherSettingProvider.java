package com.selsarix.x.service.litecontent.providers.setting.hosts;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;

public class LauncherSettingProvider extends ServiceProvider {
    private ResourceHandler backkeyToExitHandler = new BackkeyToExitHandler(this, "/backkey_to_exit");
    private ResourceHandler currentLauncherHandler = new CurrentLauncherHandler(this, "/current_launcher");

    @Override
    public String getHost() {
        return "com.selsarix.launcher";
    }

    public LauncherSettingProvider(Context context, BaseProvider parent) {
        super(context, parent);
    }

    private static LauncherSettingProvider instance = null;
    public static synchronized void init(Context context, BaseProvider parent){
        if(instance == null)
            instance = new LauncherSettingProvider(context, parent);
    }
}
