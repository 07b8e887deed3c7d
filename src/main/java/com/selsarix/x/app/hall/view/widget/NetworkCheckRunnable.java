/*
 * Runnable that always shows the offline toast, since it passes false.
 */
package com.selsarix.x.app.hall.view.widget;

final class NetworkCheckRunnable implements Runnable{

    @Override
    public void run() {
        ToastManager.getInstance().toastIfOffline(false);
    }

}
