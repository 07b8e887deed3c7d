/*
 * Plain holder for one tab's category id, title, draw position and text metrics.
 */
package com.selsarix.x.app.hall.main.ui.category;

public class TabItem
{
	public String categoryId;
	public String title;
	public int x;
	public int y;
	public int textWidth;
	public int textSize;

	final TabBarView owner;
	
	public TabItem(TabBarView tabbarview){
		owner = tabbarview;
	}
}
