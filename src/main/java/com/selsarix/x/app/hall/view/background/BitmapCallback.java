/*
 * Receiver for each bitmap that the background postprocessor hands over.
 */
package com.selsarix.x.app.hall.view.background;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapReady(Bitmap bitmap);
}
