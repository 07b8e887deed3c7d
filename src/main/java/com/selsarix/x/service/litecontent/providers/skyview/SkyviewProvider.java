package com.selsarix.x.service.litecontent.providers.skyview;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.providers.skyview.hosts.UpgradeProvider;

public class SkyviewProvider extends BaseProvider {
    @Override
    public String getScheme() {
        return "skyview";
    }

    public SkyviewProvider(Context context) {
        super(context);
        UpgradeProvider.init(context, this);
    }
}
