package com.selsarix.x.uipackage.focus;

import android.view.View;

/**
 * Moves the focus frame onto an item when the item takes focus, then passes the change on to the
 * item's own listener.
 */
public class FocusChangedListener implements View.OnFocusChangeListener {
	final FocusView frame;
	final ReflectionSize size;
	final View.OnFocusChangeListener listener;

	FocusChangedListener(FocusView frame, ReflectionSize size, View.OnFocusChangeListener listener) {
		this.frame = frame;
		this.size = size;
		this.listener = listener;
	}

	public void attach(View view, ReflectionSize size, View.OnFocusChangeListener listener) {
		view.setOnFocusChangeListener(new FocusChangedListener(frame, size, listener));
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			int[] location = new int[2];
			view.getLocationInWindow(location);
			frame.size = size;
			frame.moveFocusTo(view, location[0], location[1]);
		}
		if (listener != null) {
			listener.onFocusChange(view, hasFocus);
		}
	}
}
