/*
 * Holds corner images; init() removes all children and the drawing cache so the layout can be
 * refilled.
 */
package com.selsarix.x.app.hall.view.corner;

import android.content.Context;

import com.selsarix.x.uipackage.FocusLayout;

public class CornerView extends FocusLayout {

	public CornerView(Context context) {
		super(context);
	}
	public void init(){
		this.removeAllViews();
		this.destroyDrawingCache();
	}
}
