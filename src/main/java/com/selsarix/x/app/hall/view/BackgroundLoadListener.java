/*
 * Bitmap callback for a HallRecommendView background. It passes the loaded bitmap, together with
 * the view itself, to the view's listener, and drops it when no listener is set, as after init().
 */
package com.selsarix.x.app.hall.view;

import android.graphics.Bitmap;

import com.selsarix.x.app.hall.view.background.BitmapCallback;

class BackgroundLoadListener implements BitmapCallback {
    final HallRecommendView owner;

    BackgroundLoadListener(HallRecommendView owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapReady(Bitmap bmp) {
        if (owner.loadListener != null) {
            owner.loadListener.onImageLoaded(owner.self, bmp);
        }
    }
}
