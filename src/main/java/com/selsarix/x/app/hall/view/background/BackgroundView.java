/*
 * Non-focusable container for background images; init() strips its children and drawing cache
 * before reuse.
 */
package com.selsarix.x.app.hall.view.background;

import android.content.Context;

import com.selsarix.x.uipackage.FocusLayout;

public class BackgroundView extends FocusLayout {

	public BackgroundView(Context context) {
		super(context);
		this.setFocusEnabled(false);
	}

	public void init() {
		this.removeAllViews();
		this.destroyDrawingCache();
	}
}
