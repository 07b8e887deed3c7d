package com.selsarix.x.service.litedaemon.daemons.tvpie.app;

import android.os.RemoteException;

import com.selsarix.x.service.ServiceProvider;
import com.selsarix.x.service.litedaemon.AuthInfo;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage;
import com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean.AppMessage$MobileApkInfo;
import com.selsarix.x.service.litepm.data.InstallParams;

/*
 * Installs an APK file on the TV; its start and result go to the phone through PackageInstallListener.
 */
class InstallAppHandler implements CommandHandler {
    final TvPieAppDaemon hub;

    InstallAppHandler(TvPieAppDaemon hub) {
        this.hub = hub;
    }

    @Override
    public byte[] handle(AuthInfo authInfo, String cmd, String data) {
        AppMessage msg = AppMessage.parseJObject(data, AppMessage.class);
        AppMessage$MobileApkInfo apk = AppMessage$MobileApkInfo.parseJObject(msg.params, AppMessage$MobileApkInfo.class);
        InstallParams params = new InstallParams();
        params.setFrom(InstallParams.INSTALL_FROM.SELSARIX_MARKET);
        try {
            ServiceProvider.getPmService().installPackage(apk.path, params);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
}
