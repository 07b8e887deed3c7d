/*
 * Runnable that detaches one progress circle view from the FocusLayout recorded for it in the
 * controller's circleViews, makes that layout clickable again and drops the view's entry. It then
 * posts 1001 to the controller's handler with the layout's id and the view's package name. All of
 * this runs under the PageController class lock, so it is serialized with other code synchronized
 * on that class.
 */
package com.selsarix.x.app.hall.main.pagecontrol;

import android.os.Message;

import com.selsarix.x.app.hall.view.widget.CircleProgressView;
import com.selsarix.x.app.hall.view.widget.TaskProgressView;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.FocusLayout;

/**
 * 负责从父布局中移除圆点视图
 */
class RemoveViewTask implements Runnable{
	PageController controller;
	CircleProgressView view;
	RemoveViewTask(PageController controller, CircleProgressView view){
		this.controller = controller;
		this.view = view;
	}
	
	/**
	 * 将圆点从页面移除
	 */
	@Override
	public void run() {
		synchronized (PageController.class) {
			try{
				Logger.log("PageController", "onRemoved " + controller.circleViews.size());
				FocusLayout baseView = (FocusLayout) controller.circleViews.get(view);
				Logger.log("PageController", "baseView id = " + baseView.getId());
				baseView.removeView(view);
				baseView.setClickable(true);
				controller.circleViews.remove(view);
				// The task ended (installed, or failed): 1001 runs the item's pending intent.
				Message msg = controller.handler.obtainMessage(1001);
				msg.getData().putInt("itemId", baseView.getId());
				msg.getData().putString("pkgName", ((TaskProgressView) view).getPkgName());
				controller.handler.sendMessage(msg);
			}catch(NullPointerException e){
				e.printStackTrace();
			}
		}
	}
}
