/*
 * Forwards the start and end of an out animation to the flipper's AnimCallback, passing the child
 * displayed at that moment. Repeats are ignored, and nothing is sent without a callback.
 */
package com.selsarix.x.uipackage.generallayout.view;

import android.view.animation.Animation;

class FlipperAnimListener implements Animation.AnimationListener{
	final BaseFlipper flipper;
	
	FlipperAnimListener(BaseFlipper flipper){
		this.flipper = flipper;
	}
	@Override
	public void onAnimationStart(Animation arg0) {
		if(flipper.animCallback != null)
			flipper.animCallback.onAnimStart(flipper.getDisplayedChild());
	}
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		if(flipper.animCallback != null)
			flipper.animCallback.onAnimEnd(flipper.getDisplayedChild());
	}
	
}
