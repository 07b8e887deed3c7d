package com.selsarix.x.service.litecontent.providers.setting;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.providers.setting.hosts.AppSettingProvider;
import com.selsarix.x.service.litecontent.providers.setting.hosts.LauncherSettingProvider;

/**
 * Scheme "setting": the app's settings (host com.selsarix.app) and the launcher's (host
 * com.selsarix.launcher).
 */
public class SettingProvider extends BaseProvider {
    @Override
    public String getScheme() {
        return "setting";
    }

    public SettingProvider(Context context) {
        super(context);
        AppSettingProvider.init(context, this);
        LauncherSettingProvider.init(context, this);
    }
}
