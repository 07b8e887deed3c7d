/*
 * Fresco postprocessor that leaves the bitmap unchanged and only passes it to the component's
 * BitmapCallback. The callback is read at call time, so once release() clears it nothing receives
 * the bitmap.
 */
package com.selsarix.x.app.hall.view.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;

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

	/**
	 * Copies with a Canvas, where the base class copies with native code that the host lacks.
	 */
	@Override
	public void process(Bitmap dest, Bitmap source) {
		new Canvas(dest).drawBitmap(source, 0, 0, null);
		process(dest);
	}

	@Override
	public void process(Bitmap bitmap) {
		if (component.callback != null) {
			component.callback.onBitmapReady(bitmap);
		}
	}
}
