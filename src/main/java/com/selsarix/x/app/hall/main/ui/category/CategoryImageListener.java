/*
 * Receives Fresco load callbacks for the category header picture and logs each stage. Two outcomes
 * feed back into the owning CategoryView: a submitted request sets its submitted flag, and a final
 * failure asks the same view to load the stored URL again.
 */
package com.selsarix.x.app.hall.main.ui.category;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.selsarix.x.framework.utils.Logger;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class CategoryImageListener extends BaseControllerListener {
	
	/**
	 * The callbacks read and write this view's package-visible imageUrl, categoryImage and
	 * submitted fields directly.
	 */
	final CategoryView categoryView;
	
	CategoryImageListener(CategoryView categoryview){
		super();
		this.categoryView = categoryview;
	}
	
	@Override
	public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
		logFinalImage(id, (ImageInfo)imageInfo,  animatable);
	}
	
	@Override
	public void onSubmit(String id, Object callerContext){
		// resume() reloads the header only while this flag is still false.
		categoryView.submitted = true;
		Logger.info("0730", "pat facebook onSubmit s:" + id);
	}
	
	public void logFinalImage(String id, ImageInfo imageInfo, Animatable animatable){
		Logger.info("facebook", "pat facebook onFinalImageSet s:" + id + ";   o:" + imageInfo.toString());
	}
	
	@Override
	public void onIntermediateImageFailed(String id, Throwable t){
		Logger.info("facebook", "pat facebook onIntermediateImageFailed s:" + id + ";   throwable:" + t.toString());
		 
	}
	
	@Override
	public void onFailure(String id, Throwable throwable){
		Logger.info("facebook", "pat facebook onFailure s:" + id + ";   throwable:" + throwable.toString());
		
		// Both fields are set only when setup() or resume() got a non-empty URL and built the
		// image view, so a failure before that does nothing.
		if(categoryView.imageUrl != null && categoryView.categoryImage != null){
			categoryView.categoryImage.setImageURI(Uri.parse(categoryView.imageUrl));
		}
	}
	
	@Override
	public void onRelease(String id){
		Logger.info("facebook", "pat facebook onRelease s:" + id);
	}

}
