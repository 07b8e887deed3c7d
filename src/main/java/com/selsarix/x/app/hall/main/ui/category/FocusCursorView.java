/*
 * Draws the nine-patch focus highlight under the tab titles and slides it sideways. There is one
 * CursorItem per tab, laid out from the tabs' text widths, and scrollX is the highlight's current
 * left edge. Each onDraw asks the focused item to step scrollX toward its x, and that item's
 * invalidate schedules the next frame until it arrives. setFocusPos picks the step size from how
 * far focus jumps. When the target x is negative, it shifts every cursor and passes the total
 * scroll to the TabBarView.
 */
package com.selsarix.x.app.hall.main.ui.category;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.view.View;

import com.selsarix.x.app.hall.R;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class FocusCursorView extends View
{
	private TabBarView tabView;
	private NinePatch focusPatch = null;
	private Context context = null;
	
	private List<CursorItem> cursors = null;
	private int focusPos = 0;
	int scrollX = 0;
	
	private int cursorTop = SelsarixApplication.scaleSize(20);
	private int cursorHeight = SelsarixApplication.scaleSize(60);
	/**
	 * Largest change of scrollX per frame; setFocusPos recomputes it on every focus change.
	 */
	int moveStep = cursorHeight;                           	
	
	private Bitmap focusBitmap = null;
	private Bitmap bitmapBuffer = null;
	/**
	 * The first setFocusPos uses a fixed step of 200 instead of one based on distance.
	 */
	private boolean firstFocus = true;
	/**
	 * Running sum of the moveBy shifts, passed on to TabBarView.setScroll.
	 */
	int totalMove = 0;

	public FocusCursorView(Context context)
	{
		super(context);
		this.context = context;
		setWillNotDraw(false);
		init();
	}

	public void setTabBar(TabBarView tabBarView){
		tabView = tabBarView;
	}
	
	private void init()
	{
		invalidate();
		cursors = new ArrayList<CursorItem>();
		focusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tag_focus);
		// tag_focus must be a nine-patch; its chunk controls how the highlight stretches to
		// cursorWidth.
		focusPatch = new NinePatch(focusBitmap, focusBitmap.getNinePatchChunk(), null);
    
	}
	
	public void addItem(TabItem data)
	{	
		CursorItem cursorItem = createCursor(data, cursors.size());
	    cursors.add(cursorItem);
		invalidate();
	}
	
	/**
	 * Each x follows the previous cursor: previous x + scaleSize(90) + previous textWidth, e.g. 0
	 * + 90 + 200 = 290 at scale 1. Position 0 reuses the current first cursor's x if one exists.
	 * The highlight is scaled 160 wider than the text.
	 */
	private CursorItem createCursor(TabItem data, int position){
        
        CursorItem cursorItem = new CursorItem(this);
        if (position == 0) {
        	if(cursors.size() > 0){
        		cursorItem.x = cursors.get(0).x;
        	}else{
        		cursorItem.x = 0;
        	}
          
        } else {
          int previousX = cursors.get(position - 1).x;
          int spacing = SelsarixApplication.scaleSize(90);
          int base = previousX+spacing;
          cursorItem.x = base + cursors.get(position - 1).textWidth;
        }
        cursorItem.textWidth = data.textWidth;
        cursorItem.cursorWidth = cursorItem.textWidth + SelsarixApplication.scaleSize(160);
        Logger.debug("cursor width is " + cursorItem.cursorWidth + " and cursor x is " + cursorItem.x);
        cursorItem.offset = 0;
        
        return cursorItem;
      
	   
    }
	
	/**
	 * Appends one cursor per tab after the existing ones, keeping indices in step with the tab
	 * bar.
	 */
	public void setData(List<TabItem> datas) {
	    int size = cursors.size();
	    for (TabItem data : datas) {
	      CursorItem cursorItem = createCursor(data, size);
	
	      cursors.add(cursorItem);
	      size++;
	    }
	  }
	
	public void recycle()
	{
		if (focusBitmap != null && !focusBitmap.isRecycled())
    {
      focusBitmap.recycle();
      focusBitmap = null;
    }
    
    if (bitmapBuffer != null && bitmapBuffer.isRecycled())
    {
      bitmapBuffer.recycle();
      bitmapBuffer = null;
    }
    
    if (cursors != null)
    {
      cursors.clear();
      cursors = null;
    }
    
    focusPatch = null;
	}
	
	public void setFocusPos(int pos)
	{	
		Logger.debug("the currentpos is " + focusPos);
		Logger.debug("the pos is " + pos);
	    if (cursors.size() != 0 && cursors.size() > pos)
	    {
	    	if(firstFocus){
	    		moveStep = 200;
	    		firstFocus = false;
	    	}else{
	    		if (focusPos == pos)
	    	      {
	    	        moveStep = cursorHeight;
	    	      }
	    	      else
	    	      {
	    	        // The step grows with the jump, e.g. tab 1 to tab 4 with cursorHeight 60 gives
	    	        // 180 per frame, so long jumps take no longer than short ones.
	    	        moveStep = cursorHeight * Math.abs(focusPos - pos);
	    	      }
	    	}
	      focusPos = pos;
	      // A negative target x shifts every cursor right by that amount, so the target lands at 0
	      // and the tab bar follows.
	      if(cursors.get(focusPos).x<0){
	    	  moveBy(cursors.get(focusPos).x);
	      }
	      
	      if(cursors != null && cursors.size() > pos){
	    	  cursors.get(pos).animate();
	      }
	      
	      
	    }
	}
	
	public int getFocusPos()
	  {
	    return focusPos;
	  }
	
	private void moveBy(int x)
	{
		totalMove += x;
		for (CursorItem item : cursors)
	    {
	      item.x -= x;
	    }
		
		
	     // Focus on tab 0 clears the accumulated scroll before it is passed on.
	     if(focusPos == 0){
	     	totalMove = 0;
	     }
		
	    if(tabView != null){
	    	tabView.setScroll(totalMove,focusPos);
	    }
	    
	}
	
	public int getMoveX(){
		return totalMove;
	}
	
	@Override
	public void setSelected(boolean selected){
		super.setSelected(selected);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (cursors.size() > 0)
	    {
	      // The highlight spans cursorWidth from scrollX and is a scaled 185 tall from cursorTop.
	      // Calling animate() after drawing keeps frames coming until scrollX reaches the target.
	      Rect rect = new Rect(scrollX, cursorTop, cursors.get(focusPos).cursorWidth + scrollX,
	          cursorTop + SelsarixApplication.scaleSize(185));
	      if(!this.isSelected()){
	    	  focusPatch.draw(canvas, rect);
	      }
	      if(cursors != null){
	    	  cursors.get(focusPos).animate();
	      }
	    }
	}
}
