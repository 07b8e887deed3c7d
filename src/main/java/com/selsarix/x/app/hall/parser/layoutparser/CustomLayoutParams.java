package com.selsarix.x.app.hall.parser.layoutparser;

/**
 * The grid settings a page type gives its BlockLayout.
 */
public class CustomLayoutParams {
	public int rows;
	public int itemLimit;
	public int itemWidth;
	public int itemHeight;
	public int verticalSpace;
	public int horizontalSpace;
	public int leftOffset;
	public int topOffset;
	public int paddingLeft;
	public int paddingTop;
	public int paddingRight;
	public int paddingBottom;
}
