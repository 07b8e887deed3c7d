/*
 * Bridges an Android animation back to its PageController: when the animation ends, it asks the
 * controller to start the return animation, and start and repeat events are ignored.
 */
package com.selsarix.x.app.hall.main.pagecontrol;

import android.view.animation.Animation;

/**
 * 动画监听，动画结束时通知PageController
 */
class PageAnimationListener implements Animation.AnimationListener{
	PageController controller;
	PageAnimationListener(PageController controller){
		this.controller = controller;
	}
	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		controller.startReturnAnimation();
	}
}
