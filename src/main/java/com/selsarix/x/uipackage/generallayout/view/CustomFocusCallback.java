/*
 * Asked by the tab view whether focus may leave it for a key.
 */
package com.selsarix.x.uipackage.generallayout.view;

public interface CustomFocusCallback {
	public boolean onFocusOut(int keyCode);
}
