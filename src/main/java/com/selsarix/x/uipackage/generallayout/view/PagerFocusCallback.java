/*
 * Receives focus requests from the tabs and, after each switch, whether the tabs are absent or
 * unfocused.
 */
package com.selsarix.x.uipackage.generallayout.view;

public interface PagerFocusCallback {
	public boolean onPagerFocusRequest(int keyCode);
	public boolean onCategoryFocusChanged(boolean hasFocus);
}
