/*
 * Resizes and hides the web activity's progress bar in response to messages whose what field
 * carries the load percentage.
 */
package com.selsarix.x.app.hall.web;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

class ProgressHandler extends Handler {
    final HallWebActivity activity;

    ProgressHandler(HallWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
		int totalProgress = msg.what;
		Log.d("hallweb", "progressHandler---isSubFrameLoading:"+activity.loading+" "+msg.what);
		if(activity.loading){
			activity.progressLayout.setVisibility(View.VISIBLE);
			
			// The bar gets progress minus 5 percent of the screen width and the head a fixed 5
			// percent. At 60 on a 1920-pixel screen that is 1056 plus 96, ending at 1152 pixels,
			// which is 60 percent.
			LinearLayout.LayoutParams proParams0 = new LinearLayout.LayoutParams((totalProgress-5)*activity.screenWidth/100, LinearLayout.LayoutParams.FILL_PARENT);
			activity.progressBar.setLayoutParams(proParams0);
			LinearLayout.LayoutParams proParams1 = new LinearLayout.LayoutParams(5*activity.screenWidth/100, LinearLayout.LayoutParams.FILL_PARENT);
			activity.progressHead.setLayoutParams(proParams1);
			activity.progressLayout.postInvalidate();
		}
		// The bar is hidden at 100 even when loading is already false.
		if(totalProgress==100){
			Log.d("hallweb", "onProgressChanged----100--");
			activity.progressLayout.setVisibility(View.GONE);
		}
    }
}
