/*
 * Receives the clicked tab's data and its position in the list.
 */
package com.selsarix.x.uipackage.generallayout.view;

public interface CategoryClickListener{
	public void onCategoryClick(CategoryData data, int pos);
}
