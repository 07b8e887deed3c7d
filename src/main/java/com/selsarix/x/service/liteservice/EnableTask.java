/*
 * Posted task that waits for app init, enables the lite service and binds it, doing so only while
 * the binder is not marked connected.
 */
package com.selsarix.x.service.liteservice;

import com.selsarix.x.framework.app.SelsarixApplication;

class EnableTask implements Runnable {
    final EntryBinder owner;

    EnableTask(EntryBinder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Checking and setting connected under the owner's lock stops a second post or MonitorTask
        // from starting a parallel bind.
        synchronized (owner) {
            if (!owner.connected) {
                owner.connected = true;
                SelsarixApplication.waitForInit();
                owner.enableMyService();
                owner.bindOwnService();
            }
        }
    }
}
