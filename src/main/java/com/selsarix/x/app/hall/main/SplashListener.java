/*
 * Callback that a SplashImageView's timer task calls once the splash display time is over.
 */
package com.selsarix.x.app.hall.main;

public interface SplashListener {
    void onSplashEnd();
}
