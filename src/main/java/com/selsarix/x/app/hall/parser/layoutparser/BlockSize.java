/*
 * Holds one block's column and row span, 1x1 unless set; buildChildViews fills it and createBlock
 * reads it.
 */
package com.selsarix.x.app.hall.parser.layoutparser;

public class BlockSize {
	final BlockLayout owner;
	private int rows;
	private int cols;
	public BlockSize(BlockLayout blockLayout){
		this.owner = blockLayout;
		this.cols = 1;
		this.rows = 1;
	}
	public int getCols() {
		return cols;
	}
	public void setCols(int cols) {
		this.cols = cols;
	}
	public int getRows() {
		return rows;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	
}
