/*
 * Shows a single small rounded image in a CornerView. setData builds a SimpleDraweeView, loads the
 * URI string into it through a Fresco request and adds it to the view; release empties the view
 * and drops the image. getView returns the same container for the component's whole life.
 */
package com.selsarix.x.app.hall.view.corner;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.view.HallViewMarker;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class CornerComponent implements HallViewMarker{
	protected Context context = null;
	protected CornerView view;
	protected SimpleDraweeView image;
	public CornerComponent(Context context){
		this.context = context;
		view = new CornerView(this.context);
	}

	public void release(){
		view.init();
		if(image != null){
			image.destroyDrawingCache();
			image = null;
		}
	}

	public View getView() {
		return view;
	}

	@Override
	public void setData(Object data) {
		// The data must be a String holding an image URI, otherwise the cast throws
		// ClassCastException.
		String dt = (String) data;
		Logger.info("sunny CornerComponent setData:" + dt);
		// A new drawee is added on every call, and earlier ones stay in the view until release()
		// clears it.
		image = new SimpleDraweeView(context);
		image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
		image.getHierarchy().setPlaceholderImage(R.drawable.bg);
		Uri uri = Uri.parse(dt);
		int w = SelsarixApplication.scaleSize(107);
		int h = SelsarixApplication.scaleSize(68);
		// ResizeOptions asks Fresco to decode the image near the scaled 107 by 68 size instead of
		// the full source size.
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(w,h)).build();
		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
				.setOldController(image.getController()).setImageRequest(request).build();
		image.setController(controller);
		RoundingParams roundingParams = RoundingParams.fromCornersRadius(10f);
		image.getHierarchy().setRoundingParams(roundingParams);
		view.addView(image);
	}
}
