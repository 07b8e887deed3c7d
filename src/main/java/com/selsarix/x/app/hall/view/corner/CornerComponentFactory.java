/*
 * Creates a new CornerComponent on the stored Context for every call; the type argument is not
 * read.
 */
package com.selsarix.x.app.hall.view.corner;

import android.content.Context;

import com.selsarix.x.app.hall.view.HallViewMarker;

public class CornerComponentFactory {
	Context context;
	public CornerComponentFactory(Context ctx){
		this.context = ctx;
	}
	public HallViewMarker createComponent(String type){
		return new CornerComponent(context);
	}
}
