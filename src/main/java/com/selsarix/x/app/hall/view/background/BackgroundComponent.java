/*
 * Loads one large rounded background image with Fresco into a BackgroundView and shows an animated
 * placeholder until the image arrives. setData builds the drawee, request and controller. The
 * shared listener sets submitted once Fresco takes the request, and restore uses that flag with
 * the saved data and uri either to redo setData or to re-point the existing drawee. The
 * postprocessor hands each decoded bitmap to the optional BitmapCallback, and release() clears
 * both the view and the callback.
 */
package com.selsarix.x.app.hall.view.background;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.view.HallViewMarker;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public class BackgroundComponent implements HallViewMarker {
	protected Context context = null;
	protected BackgroundView view;
	/**
	 * Starts false; setData resets it, and only BackgroundControllerListener.onSubmit sets it
	 * true.
	 */
	protected boolean submitted = false;

	public BackgroundComponent(Context ctx) {
		this.context = ctx;
		view = new BackgroundView(this.context);
		// Must run in the constructor because setData and restore use placeholderAnimation without
		// a null check.
		loadResources();
	}

	Postprocessor postprocessor = new RedMeshPostprocessor(this);

	ControllerListener controllerListener = new BackgroundControllerListener(
			this);

	// Reloads the image if no request was submitted yet, or rebuilds it from the last data
	public void restore() {
		// Trace: after release() image is null, so setData runs again when data was saved and
		// nothing happens when it was not. If the request was never submitted, the same drawee
		// just gets the placeholder and uri back.
		if (submitted == true || image == null) {
			if (image == null && data != null) {
				setData(data);
			}
		} else if (submitted == false && image != null) {
			GenericDraweeHierarchy hierarchy = image.getHierarchy();
			hierarchy.setPlaceholderImage(placeholderAnimation);
			image.setImageURI(uri);

			if (!placeholderAnimation.isRunning()) {
				placeholderAnimation.start();
			}
		}
	}

	public void release() {
		callback = null;
		view.init();
		if (image != null) {
			image.destroyDrawingCache();
			image = null;
		}
	}

	public View getView() {
		return view;
	}

	SimpleDraweeView image;
	AnimationDrawable placeholderAnimation;
	Drawable background;
	Uri uri;
	Object data;

	@Override
	public void setData(Object dt) {
		if (dt == null) {
			return;
		}

		this.data = dt;
		// Cleared before the new request so restore can tell whether this load ever reached
		// Fresco.
		submitted = false;
		String s = (String) dt;
		Logger.info("sunny BackgroundComponent setData:" + s);
		image = new SimpleDraweeView(context);
		RoundingParams roundingParams1 = RoundingParams.fromCornersRadius(12f);

		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
				context.getResources())
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
				.setFadeDuration(300)
				.setPlaceholderImage(placeholderAnimation)
				.setBackground(background)
				.setRoundingParams(roundingParams1).build();
		image.setHierarchy(hierarchy);
		uri = Uri.parse(s);
		int w = SelsarixApplication.scaleSize(635);
		int h = SelsarixApplication.scaleSize(635);
		// Progressive rendering shows partial scans as they arrive; the postprocessor forwards the
		// decoded bitmap to callback.
		ImageRequest request = ImageRequestBuilder
				.newBuilderWithSource(uri)
				.setProgressiveRenderingEnabled(true)// 图片渐进式显示
				.setPostprocessor(postprocessor)// 后处理图片
				.setResizeOptions(new ResizeOptions(w, h)).build();
		AbstractDraweeController controller = Fresco
				.newDraweeControllerBuilder()
				.setControllerListener(controllerListener)
				.setOldController(image.getController())
				.setImageRequest(request).build();
		image.setController(controller);
		view.addView(image);
		// The drawable is shared across loads, so it is started only when it is not already
		// running.
		if (!placeholderAnimation.isRunning()) {
			placeholderAnimation.start();
		}
	}

	/**
	 * Optional; while it is null, decoded bitmaps are not forwarded anywhere.
	 */
	protected BitmapCallback callback;

	public void setCallback(BitmapCallback l) {
		callback = l;
	}

	private void loadResources() {
		placeholderAnimation = (AnimationDrawable) context.getResources()
				.getDrawable(R.drawable.drawable_anim);
		background = context.getResources().getDrawable(R.drawable.place_bg);
	}

}
