package com.selsarix.x.service.litecontent.providers.system.hosts;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;

public class Cc4xProvider extends ServiceProvider {
    private ResourceHandler tvSourceListHandler = new TvSourceListHandler(this, this, "/tv_source_list");
    private ResourceHandler localMediaHandler = new LocalMediaHandler(this, this, "/local_media");
    private ResourceHandler netSettingHandler = new NetSettingHandler(this, this, "/net_setting");
    private ResourceHandler systemSettingHandler = new SystemSettingHandler(this, this, "/system_setting");
    private ResourceHandler systemUpgradeHandler = new SystemUpgradeHandler(this, this, "/system_upgrade");
    private ResourceHandler deviceInfoHandler = new DeviceInfoHandler(this, this, "/device_info");
    private ResourceHandler qrCodeHandler = new QrCodeHandler(this, this, "/qrcode");

    @Override
    public String getHost() {
        return "com.selsarix.cc4x";
    }

    public Cc4xProvider(Context context, BaseProvider parent) {
        super(context, parent);

    }

    private static Cc4xProvider instance = null;
    public static synchronized void init(Context context, BaseProvider parent){
        if(instance == null)
            instance = new Cc4xProvider(context, parent);
    }
}
