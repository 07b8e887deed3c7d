/*
 * Holds one tab's cursor geometry and steps the shared scrollX of FocusCursorView toward this
 * item's x.
 */
package com.selsarix.x.app.hall.main.ui.category;

public class CursorItem
{
	public int x;
	public int textWidth;
	public int cursorWidth;
	public int offset;

	final FocusCursorView view;
	
	public CursorItem(FocusCursorView focuscursorview){
		view = focuscursorview;
	}
	
	// moves the cursor one step towards this item's x position
	public void animate(){
		if(x!= view.scrollX){
			// Moves at most moveStep per call, e.g. scrollX 0, x 250, step 60 gives 60, 120, 180,
			// 240, then 250.
			if(x-view.scrollX > view.moveStep){
				view.scrollX += view.moveStep;
				
			}else if(x- view.scrollX < -view.moveStep){
				view.scrollX -= view.moveStep;
			}else{
				view.scrollX = x;
			}
			view.invalidate();
		}
	}
	
}
