/*
 * Callback that receives a progress view once a simulated or real install finishes.
 */
package com.selsarix.x.app.hall.view.widget;

public interface ProgressViewCallback {
    public void onViewReady(CircleProgressView pView);
}
