package com.selsarix.x.service.litecontent.providers.system.hosts;

import android.net.Uri;

import com.selsarix.x.service.XServiceManager;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;

class ShowSourcePageHandler extends ResourceHandler {
    final CcAxProvider owner;

    ShowSourcePageHandler(CcAxProvider owner, ServiceProvider parent, String resource_path) {
        super(parent, resource_path);
        this.owner = owner;
    }

    @Override
    public ResultPackage handle(Uri uri) {
        ResultPackage rp = new ResultPackage();

        SkyCmdURI cmduri = CcAxProvider.buildCommandUri("ShowSourcePage");
        if(cmduri != null){
            try {
                XServiceManager.getConnectorService().sendData(cmduri.getCommand(), new byte[0]);
            } catch (Exception e) {
                rp.error_msg = e.getMessage();
                rp.error_code = -1;
            }
        }else {
            rp.error_code = -1;
        }

        return rp;
    }
}
