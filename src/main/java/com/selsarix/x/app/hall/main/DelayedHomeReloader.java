/*
 * Posted two seconds after onNewIntent rebuilds the home page for a new hall name; it only calls
 * startTracking.
 */
package com.selsarix.x.app.hall.main;

class DelayedHomeReloader implements Runnable {
    final HallMainActivity activity;

    DelayedHomeReloader(HallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startTracking();
    }
}
