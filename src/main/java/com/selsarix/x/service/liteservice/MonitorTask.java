/*
 * Watchdog that checks the lite service connection every five seconds. When the connection is down
 * it unbinds, clears connected and posts a fresh EnableTask through initService.
 */
package com.selsarix.x.service.liteservice;

import com.selsarix.x.framework.app.SelsarixApplication;

class MonitorTask implements Runnable {
    final EntryBinder owner;

    MonitorTask(EntryBinder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!LiteServiceConnection.instance.isConnected()) {
            synchronized (owner) {
                LiteServiceConnection.instance.unbind(owner.context);
                owner.connected = false;
                owner.initService(null);
            }
        }
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reposting itself on every pass keeps the check running for as long as the process lives.
        SelsarixApplication.post(this);
    }
}
