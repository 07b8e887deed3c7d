package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage$ApkInfoBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$DownTask;

/*
 * The APK of a store app downloaded here (its name, package and file), to the phone that asked.
 */
class GetApkInfoHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    GetApkInfoHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        AppMessage msg = AppMessage.parseJObject(data, AppMessage.class);
        AppMessage$ApkInfoBean apk = AppMessage$ApkInfoBean.parseJObject(msg.params, AppMessage$ApkInfoBean.class);
        AppResultBean<AppResultBean$DownTask> result = new AppResultBean<AppResultBean$DownTask>(data);
        result.result = new AppResultBean$DownTask(hub.downloadTasks.get(apk.appid));
        hub.responseToMobile(authInfo, cmd, result.toString());
        return null;
    }
}
