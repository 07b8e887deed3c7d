package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.content.Intent;

import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppResultBean$StartApp;

/*
 * Starts the app (its launcher activity, or the activity named) and tells the phone whether it
 * started.
 */
class StartAppHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    StartAppHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        AppMessage msg = AppMessage.parseJObject(data, AppMessage.class);
        AppResultBean$StartApp app = AppResultBean$StartApp.parseJObject(msg.params, AppResultBean$StartApp.class);
        Intent intent = hub.context.getPackageManager().getLaunchIntentForPackage(app.pkgname);
        if (app.mainActivity != null && !app.mainActivity.equals("")) {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(app.pkgname, app.mainActivity);
        }
        AppResultBean<Boolean> result = new AppResultBean<Boolean>(data);
        result.result = false;
        if (intent != null) {
            try {
                hub.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                result.result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hub.responseToMobile(authInfo, cmd, result.toString());
        return null;
    }
}
