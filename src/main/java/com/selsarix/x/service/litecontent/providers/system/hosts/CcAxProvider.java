package com.selsarix.x.service.litecontent.providers.system.hosts;

import android.content.Context;
import android.util.Log;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;

import java.net.URISyntaxException;

public class CcAxProvider extends ServiceProvider {
    private ResourceHandler tvSourceListHandler = new ShowSourcePageHandler(this, this, "/tv_source_list");
    private ResourceHandler systemSettingHandler = new ShowSettingHandler(this, this, "/system_setting");
    private ResourceHandler localMediaHandler = new LocalMediaActivityHandler(this, this, "/local_media");

    @Override
    public String getHost() {
        return "com.selsarix.ccAx";
    }

    public CcAxProvider(Context context, BaseProvider parent) {
        super(context, parent);

    }

    private static CcAxProvider instance = null;
    public static synchronized void init(Context context, BaseProvider parent){
        if(instance == null)
            instance = new CcAxProvider(context, parent);
    }

    static SkyCmdURI buildCommandUri(String cmd){
        SkyCmdURI uri = null;

        try {
            uri = new SkyCmdURI("elraro://com.selsarix.aseriesfloatview/com.selsarix.aseriesfloatview.MainpageService?cmd=" + cmd);
        } catch(URISyntaxException ex) {
            Log.e("com.selsarix.ccAx", "URISyntaxException = " + ex.getMessage());
        }catch(SkyCmdURI.SkyCmdPathErrorException ex){
            Log.e("com.selsarix.ccAx", "SkyCmdPathErrorException = " + ex.getMessage());
        }

        return uri;
    }
}
