package com.selsarix.x.service.litecontent.providers.skyview.hosts;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;

public class UpgradeProvider extends ServiceProvider {
    private ResourceHandler installHandler = new ApkInstallHandler(this, this, "/upgrade");

    public UpgradeProvider(Context context, BaseProvider parent) {
        super(context, parent);

    }

    @Override
    public String getHost() {
        return "com.selsarix.x";
    }

    private static UpgradeProvider instance =null;
    public static synchronized void init(Context context, BaseProvider parent){
        if(instance == null)
            instance = new UpgradeProvider(context, parent);
    }
}
