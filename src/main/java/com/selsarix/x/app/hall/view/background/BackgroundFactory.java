/*
 * Creates a new BackgroundComponent on the stored Context for each call; the type argument does
 * not change the result.
 */
package com.selsarix.x.app.hall.view.background;

import android.content.Context;

import com.selsarix.x.app.hall.view.HallViewMarker;

public class BackgroundFactory {

	public enum TYPE {
		RECOMMEND, CHANNEL, LIST
	}

	Context context;

	public BackgroundFactory(Context ctx) {
		context = ctx;
	}

	public HallViewMarker createComponent(String type) {
		return new BackgroundComponent(context);
	}
}
