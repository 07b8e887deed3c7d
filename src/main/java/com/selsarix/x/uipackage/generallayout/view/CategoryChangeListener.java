/*
 * Receives the focused tab's data and the key that moved tab focus.
 */
package com.selsarix.x.uipackage.generallayout.view;

public interface CategoryChangeListener{
	public void onCategoryChanged(CategoryData data, int keyCode);
}
