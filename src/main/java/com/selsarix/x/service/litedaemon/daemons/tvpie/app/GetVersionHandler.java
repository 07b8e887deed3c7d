package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$GetVersion;

/*
 * The TV app's version code, to the phone that asked.
 */
class GetVersionHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    GetVersionHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        AppResultBean<AppResultBean$GetVersion> result = new AppResultBean<AppResultBean$GetVersion>(data);
        result.result = new AppResultBean$GetVersion();
        result.result.versionCode = (int) MetaDataUtil.getVersionCode(hub.context, hub.context.getPackageName());
        hub.responseToMobile(authInfo, cmd, result.toString());
        return null;
    }
}
