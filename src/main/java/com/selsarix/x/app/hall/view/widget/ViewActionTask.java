/*
 * Runnable posted by HallInstallListener after an install result. It passes one view to one
 * callback's onViewReady and swallows any exception the callback throws.
 */
package com.selsarix.x.app.hall.view.widget;

class ViewActionTask implements Runnable {

    final ProgressViewCallback callback;
    final TaskProgressView view;
    ViewActionTask(HallInstallListener listener, ProgressViewCallback cb, TaskProgressView v){
        owner = listener;
        callback = cb;
        view = v;
    }

    final HallInstallListener owner;

    @Override
    public void run() {
        try {
            callback.onViewReady(view);
        } catch (Exception e) {}
    }

}
