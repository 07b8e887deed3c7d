/*
 * Runs on the UI thread once the splash ends and replaces the splash view with the activity's home
 * page layout.
 */
package com.selsarix.x.app.hall.main;

class PageShowRunnable implements Runnable {
    final HallMainActivity activity;

    PageShowRunnable(HallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setContentView(activity.pageLayout);
    }
}
