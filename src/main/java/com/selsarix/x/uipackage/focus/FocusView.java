package com.selsarix.x.uipackage.focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The focus frame: a drawable (a nine-patch) drawn around the focused item, added on top of the
 * items' container. Hidden until shown.
 */
public class FocusView extends View implements FocusHelper {
	public final FocusChangedListener focusChangedEvent = new FocusChangedListener(this, null, null);
	ReflectionSize size = null;

	public FocusView(Context context, int drawableRes) {
		super(context);
		setBackgroundResource(drawableRes);
		setFocusable(false);
		setVisibility(View.INVISIBLE);
	}

	public void showFocus() {
		setVisibility(View.VISIBLE);
	}

	public void hideFocus() {
		setVisibility(View.INVISIBLE);
	}

	/**
	 * Hidden again, with no animation left running, until the next showFocus.
	 */
	public void reset() {
		clearAnimation();
		hideFocus();
	}

	/**
	 * Window coordinates are turned into the parent's; the frame keeps the size of the last item
	 * that took focus.
	 */
	@Override
	public void moveFocusTo(View view, int x, int y) {
		if (getParent() == null) {
			return;
		}
		int outWidth = size == null ? 0 : size.width / 2;
		int outHeight = size == null ? 0 : size.height / 2;
		int[] origin = new int[2];
		((View) getParent()).getLocationInWindow(origin);
		setTranslationX(x - origin[0] - outWidth);
		setTranslationY(y - origin[1] - outHeight);
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = view.getWidth() + 2 * outWidth;
		params.height = view.getHeight() + 2 * outHeight;
		setLayoutParams(params);
	}

	@Override
	public View getFocusView() {
		return this;
	}
}
