package com.selsarix.x.service.litecontent.providers.setting.hosts;

import android.net.Uri;

import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.setting.com_selsarix_launcher.RP_Backkey_To_Exit;
import com.selsarix.x.service.litecontent.data.setting.com_selsarix_launcher.RP_Backkey_To_Exit$Backkey_To_Exit_Item;

/**
 * backkey_to_exit?action=set&value=true|false keeps whether the back key leaves the launcher; any
 * other action answers it (false until set).
 */
class BackkeyToExitHandler extends ResourceHandler {
    BackkeyToExitHandler(ServiceProvider parent, String resource_path) {
        super(parent, resource_path);
    }

    @Override
    public ResultPackage handle(Uri uri) {
        if ("set".equals(uri.getQueryParameter("action"))) {
            getValueCache().put("value", String.valueOf(Boolean.parseBoolean(uri.getQueryParameter("value"))));
        }
        RP_Backkey_To_Exit rp = new RP_Backkey_To_Exit();
        rp.resource.add(new RP_Backkey_To_Exit$Backkey_To_Exit_Item(Boolean.parseBoolean(getValueCache().get("value"))));
        return rp;
    }
}
