/*
 * Runs connector start-up on a worker thread: it loads the scene map, builds the shared APIs from
 * it, and then settles `connector.session`. When a session is required, it waits for one and
 * broadcasts it; otherwise it stores the not-exist sentinel. It then calls `onConnectorInit`,
 * broadcasts that the connection is complete, and last of all releases any threads blocked on
 * `connector.lock`. The APIs must be initialised before the session poll, because `waitForSession`
 * reads `ApiHolder.userApi`.
 */
package com.selsarix.x.service.liteccconnecter;

import android.content.Intent;
import android.util.Log;

class ConnectorInitTask implements Runnable {
    final CcConnecterService connector;

    ConnectorInitTask(CcConnecterService connector) {
        this.connector = connector;
    }

    // Polls for the session every 10 ms, at most 500 times.
    private String waitForSession() {
        String session = null;

        int attempt = 0;
        // Only successful sleeps advance `attempt`, so interrupts add extra polls; with no
        // interrupts the wait is about 500 × 10 ms = 5 s.
        while (attempt < 500) {
            session = ApiHolder.userApi.getSession();
            if (session != null) {
                break;
            }

            try {
                Thread.sleep(10L);
                attempt++;
            } catch (InterruptedException e) {
            }
        }

        // This is the same sentinel the no-session branch of `run` stores, so readers see one
        // value for both cases.
        if (session == null) {
            session = "ERRORCODE_SESSION_NOT_EXIST";
        }

        return session;
    }

    @Override
    public void run() {
        Log.d("CCConnector", "#####################onCmdConnectorInit");
        connector.sceneMap = connector.sceneSource.getSceneMap();
        ApiHolder.initApis(connector.sceneMap);
        if (connector.isSessionRequired()) {
            connector.session = waitForSession();
            // Listeners get the session, or the sentinel after a timeout, before `onConnectorInit`
            // runs and before the complete broadcast.
            Intent intent = new Intent("BROADCAST_CCC_ON_SESSION_UPDATE_ACTION");
            intent.putExtra("BROADCAST_CCC_ON_SESSION_UPDATE_EXTRA_SESSION", connector.session);
            connector.context.sendBroadcast(intent);
        } else {
            connector.session = "ERRORCODE_SESSION_NOT_EXIST";
        }

        Log.i("CCConnector", "get session:" + connector.session);
        connector.onConnectorInit();
        connector.context.sendBroadcast(new Intent("BROADCAST_CCC_ON_CONNECT_COMPLETE_ACTION"));
        // The flag is written and `notifyAll` is called under the same monitor, so a thread
        // waiting on `connector.lock` sees `lock[0]` as "false" when it wakes.
        synchronized (connector.lock) {
            // 通知
            connector.lock[0] = "false";
            connector.lock.notifyAll();
            Log.d("wait", "onCmdConnectorInit  wait notifyAll" + connector.lock[0]);
        }
    }
}
