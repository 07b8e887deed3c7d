package com.selsarix.x.uipackage.focus;

import android.view.View;

/**
 * Moves the focus frame ahead of a scroll, and hands out the frame for its animations.
 */
public interface FocusHelper {
	/**
	 * x and y are where the view will stand in the window once the scroll ends.
	 */
	void moveFocusTo(View view, int x, int y);
	View getFocusView();
}
