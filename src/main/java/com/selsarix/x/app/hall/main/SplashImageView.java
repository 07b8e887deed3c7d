/*
 * Fresco drawee that shows a splash or ad image and starts a timer task, which calls the
 * listener's onSplashEnd when its wait is over.
 */
package com.selsarix.x.app.hall.main;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class SplashImageView extends SimpleDraweeView {

    SplashListener listener = null;
    boolean keepWaiting = true;

    public SplashImageView(Context context, SplashListener l) {
        super(context);
        listener = l;
    }

    public void showSplash(Uri adUri, Uri splashUri, long waitMs, long delayMs) {
        // At least one URI is required; the ad image wins when both are given, but the timer task
        // gets only the splash URI.
        if (adUri == null && splashUri == null)
            throw new RuntimeException("image uri is null");

        if (adUri == null) setImageURI(splashUri);
        else setImageURI(adUri);

        com.selsarix.x.framework.utils.TaskExecutor.execute(new SplashTimerRunnable(this, splashUri, waitMs, delayMs));
    }

}
