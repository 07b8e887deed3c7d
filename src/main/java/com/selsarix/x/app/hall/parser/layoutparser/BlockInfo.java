package com.selsarix.x.app.hall.parser.layoutparser;

/**
 * One block of the grid: its span, the cells it covers (column-major indices) and, when not 0,
 * its own size and margins.
 */
public class BlockInfo {
	public boolean[] flags;
	public int cols;
	public int rows;
	public int[] indices;
	public int width;
	public int height;
	public int marginLeft;
	public int marginTop;
	public int marginRight;
	public int marginBottom;
}
