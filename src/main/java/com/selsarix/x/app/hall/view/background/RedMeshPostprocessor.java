/*
 * Fresco postprocessor that leaves the bitmap unchanged and only passes it to the component's
 * BitmapCallback. The callback is read at call time, so once release() clears it nothing receives
 * the bitmap.
 */
package com.selsarix.x.app.hall.view.background;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

class RedMeshPostprocessor extends BasePostprocessor {
	final BackgroundComponent component;

	RedMeshPostprocessor(BackgroundComponent aThis) {
		component = aThis;
	}

	@Override
	public String getName() {
		return "redMeshPostprocessor";
	}

	@Override
	public void process(Bitmap bitmap) {
		if (component.callback != null) {
			component.callback.onBitmapReady(bitmap);
		}
	}
}
