/*
 * Posted two seconds after onCreate builds the home page; it only calls the activity's
 * startTracking.
 */
package com.selsarix.x.app.hall.main;

class DelayedHomeLoader implements Runnable {
    final HallMainActivity activity;

    DelayedHomeLoader(HallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startTracking();
    }
}
