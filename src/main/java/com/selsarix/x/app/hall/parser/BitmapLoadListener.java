/*
 * Callback, passed on to HallRecommendView, that receives a loaded Bitmap together with its View.
 */
package com.selsarix.x.app.hall.parser;

import android.graphics.Bitmap;
import android.view.View;

public interface BitmapLoadListener {
	void onImageLoaded(View imageView,Bitmap bitmap);
}
