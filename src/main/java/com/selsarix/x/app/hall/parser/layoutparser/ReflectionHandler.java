/*
 * Carries loaded bitmaps to block reflections on the looper of the thread that created it: arg1
 * holds a block view id, which minus the base id gives the block's position, and obj holds the
 * bitmap.
 */
package com.selsarix.x.app.hall.parser.layoutparser;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selsarix.x.app.hall.view.ReflectionView;

class ReflectionHandler extends Handler {
	final BlockLayout layout;
	ReflectionHandler(BlockLayout blockLayout){
		this.layout = blockLayout;
	}
	 @Override
	    public void dispatchMessage(Message msg) {
	    	int  viewID = msg.arg1;
	    	int index = viewID-0x0FFF0100;
			View focusLayout = layout.childViews.get(index);
			ReflectionView reflectionView = layout.reflectionViews.get(focusLayout);
			Bitmap bp = (Bitmap)msg.obj;
			if(reflectionView != null && bp != null){
				reflectionView.setReflectionBitmap(bp);
			}
	    	
	    }

}
