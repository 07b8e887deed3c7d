/*
 * Posted task that binds the lite service for a package and then drives it. It registers the stop
 * callback, calls stop and then start2, and finally asks the binder to start its monitor.
 */
package com.selsarix.x.service.liteservice;

import android.os.RemoteException;

import com.selsarix.x.framework.utils.Logger;

class BindLiteServiceTask implements Runnable {
    final EntryBinder owner;
    final String packageName;

    BindLiteServiceTask(EntryBinder owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Logger.log("entry", "########################bindLiteService:" + packageName);
        LiteServiceConnection.instance.bind(owner.context, packageName);
        try {
            Logger.log("entry", "########################startLiteService:" + LiteServiceConnection.instance.getTargetPackage());
            owner.getLiteService().addListener(owner.stopCallback);
            // stop launches the service creation in LiteServiceImpl, and start2 then blocks in its
            // getters until those services exist, so this order is required.
            owner.getLiteService().stop();
            owner.getLiteService().start2();

            // Reached only if none of the remote calls threw. A RemoteException leaves the monitor
            // unstarted for this attempt.
            owner.scheduleRetry();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
