/*
 * Timer task for a SplashImageView: it waits and then calls the view's listener, if there is one.
 * The kind of wait depends on whether a splash URI was given.
 */
package com.selsarix.x.app.hall.main;

import android.net.Uri;

class SplashTimerRunnable implements Runnable {
    final SplashImageView splashView;
    final Uri uri;
    final long waitMs;
    final long delayMs;

    SplashTimerRunnable(SplashImageView splashView, Uri uri, long waitMs, long delayMs) {
        this.splashView = splashView;
        this.uri = uri;
        this.waitMs = waitMs;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        boolean noSplash = (uri == null);
        // Polls in 20 ms steps. For example, waitMs 1000 gives times 50, so there are at most 49
        // sleeps (about 980 ms), ending early once keepWaiting turns false. Below 40 ms there is
        // no sleep at all.
        long times = waitMs / 20;
        if (noSplash) {
            for (int i = 1; splashView.keepWaiting && i < times; ++i) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            if (splashView.listener != null) splashView.listener.onSplashEnd();
        } else {
            // With a splash URI the wait is one fixed sleep of delayMs that ignores keepWaiting;
            // an interrupt only prints the trace and goes straight on to the callback.
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            if (splashView.listener != null) splashView.listener.onSplashEnd();
        }
    }
}
