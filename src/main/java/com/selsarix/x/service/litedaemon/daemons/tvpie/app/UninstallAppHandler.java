/*
 * Handles an uninstall command. It logs the raw data, parses the message, reads the package name
 * from its params as an AppBean, and asks the package service to uninstall that package. A remote
 * failure is only printed, and the handler always returns null.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppBean;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;

class UninstallAppHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    UninstallAppHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        // 卸载指定应用
        Log.i("appdaemon", "uninstall " + data);
        AppMessage msg = AppMessage.parseJObject(data, AppMessage.class);

        AppBean appInfo = AppBean.parseJObject(msg.params, AppBean.class);

        try {
            ServiceProvider.getPmService().uninstallApp(appInfo.pkgname);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }
}
