package com.selsarix.x.service.litecontent.providers.system;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.providers.system.hosts.Cc4xProvider;
import com.selsarix.x.service.litecontent.providers.system.hosts.Cc5xProvider;
import com.selsarix.x.service.litecontent.providers.system.hosts.CcAxProvider;
import com.selsarix.x.service.litecontent.providers.system.hosts.SelsarixProvider;

public class SystemProvider extends BaseProvider {

    @Override
    public String getScheme() {
        return "system";
    }

    public SystemProvider(Context context) {
        super(context);
        Cc4xProvider.init(context, this);
        Cc5xProvider.init(context, this);
        CcAxProvider.init(context, this);
        SelsarixProvider.init(context, this);
    }
}
