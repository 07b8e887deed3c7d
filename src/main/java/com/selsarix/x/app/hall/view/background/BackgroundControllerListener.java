/*
 * Fresco controller listener for BackgroundComponent. It logs each load event, sets the
 * component's submitted flag when a request is submitted, and on final failure points the
 * component's drawee at its saved uri again.
 */
package com.selsarix.x.app.hall.view.background;

import android.graphics.drawable.Animatable;

import com.selsarix.x.framework.utils.Logger;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class BackgroundControllerListener extends BaseControllerListener {
	final BackgroundComponent component;

	BackgroundControllerListener(BackgroundComponent aThis) {
		component = aThis;
	}

	@Override
	public void onFinalImageSet(String s, Object o, Animatable animatable) {
		logFinalImageSet(s, (ImageInfo) o, animatable);
	};

	@Override
	public void onSubmit(String s, Object o) {
		// restore() reads this flag to choose between rebuilding the image and re-pointing the
		// drawee.
		component.submitted = true;
		Logger.info("facebook", "sunny facebook onSubmit s:" + s);
	}

	public void logFinalImageSet(String s, ImageInfo info, Animatable animatable) {
		Logger.info("facebook", "sunny facebook onFinalImageSet s:" + s
				+ ";   o:" + info.toString());
	}

	@Override
	public void onIntermediateImageFailed(String s, Throwable throwable) {
		Logger.info("facebook", "sunny facebook onIntermediateImageFailed s:" + s
				+ ";   throwable:" + throwable.toString());
	}

	@Override
	public void onFailure(String s, Throwable throwable) {
		Logger.info("facebook", "sunny facebook onFailure s:" + s
				+ ";   throwable:" + throwable.toString());
		// Setting the saved uri again makes the drawee build a new controller and try the load
		// once more.
		component.image.setImageURI(component.uri);
	}

	@Override
	public void onRelease(String s) {
		Logger.info("facebook", "sunny facebook onRelease s:" + s);
	}
}
