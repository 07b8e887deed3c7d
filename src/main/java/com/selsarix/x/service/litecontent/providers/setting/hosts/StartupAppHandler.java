package com.selsarix.x.service.litecontent.providers.setting.hosts;

import android.net.Uri;

import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.setting.com_selsarix_app.RP_Startup_App;
import com.selsarix.x.service.litecontent.data.setting.com_selsarix_app.RP_Startup_App$Startup_App_Item;

/**
 * startup_app?action=set&pkgname=&activity=&label= keeps the app to start; any other action
 * answers it, no item while none is kept.
 */
class StartupAppHandler extends ResourceHandler {
    StartupAppHandler(ServiceProvider parent, String resource_path) {
        super(parent, resource_path);
    }

    @Override
    public ResultPackage handle(Uri uri) {
        if ("set".equals(uri.getQueryParameter("action"))) {
            getValueCache().put("app", new RP_Startup_App$Startup_App_Item(uri.getQueryParameter("activity"),
                    uri.getQueryParameter("label"), uri.getQueryParameter("pkgname")).toJSONString());
        }
        RP_Startup_App rp = new RP_Startup_App();
        if (getValueCache().containsKey("app")) {
            rp.resource.add(RP_Startup_App$Startup_App_Item.parseJObject(getValueCache().get("app"),
                    RP_Startup_App$Startup_App_Item.class));
        }
        return rp;
    }
}
