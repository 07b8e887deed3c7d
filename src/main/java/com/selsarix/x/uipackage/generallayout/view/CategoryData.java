/*
 * One tab entry: name, title, and a sort order and item type, both 0 by default.
 */
package com.selsarix.x.uipackage.generallayout.view;

public class CategoryData {
	public CategoryData(String name, String title)
	{
		this.name = name;
		this.title = title;
	}
	public String name;
	public String title;
	public int sortOrder = 0;
	public int itemType = 0;
	
}
