/*
 * Page flipper that keeps two in/out animation pairs, loaded for the direction given at
 * construction. Callers pick a pair with setPreviousAnimation or setNextAnimation and set
 * durations with setAnimDuration before flipping. The chosen pair's out animation carries a
 * FlipperAnimListener, which reports to animCallback.
 */
package com.selsarix.x.uipackage.generallayout.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.selsarix.x.uipackage.AnimRes;

public class BaseFlipper extends ViewFlipper{
	public enum Direction {
		HORIZONTAL, VERTICAL
	}

	private Context context = null;
	protected Animation inAnimPrevious = null;
	protected Animation inAnimNext = null;
	protected Animation outAnimPrevious = null;
	protected Animation outAnimNext = null;
	/**
	 * Package-private so FlipperAnimListener can read it; when it is null, no reports are sent.
	 */
	AnimCallback animCallback = null;
	private Direction direction = Direction.HORIZONTAL;
	public void setAnimListener(AnimCallback cb){
		animCallback = cb;
	}
	public Direction getDirection() {
		return direction;
	}
	public BaseFlipper(Context context, Direction d){
		super(context);
		// direction and context must be set before initAnimations, which reads both.
		direction = d;
		this.context = context;
		initAnimations();
	}

	/**
	 * Created during field initialization, ahead of the constructor body, so it exists before any
	 * pair is chosen.
	 */
	Animation.AnimationListener animListener = new FlipperAnimListener(this); 
	/**
	 * Either direction loads all four animations; the flipper also turns off touch focus and
	 * clicks.
	 */
	public void initAnimations(){
		switch(direction){
		case HORIZONTAL:
			inAnimPrevious = AnimationUtils.loadAnimation(context, AnimRes.in_rightleft);
			inAnimNext     = AnimationUtils.loadAnimation(context, AnimRes.in_leftright);
			outAnimNext    = AnimationUtils.loadAnimation(context, AnimRes.out_leftright);
			outAnimPrevious= AnimationUtils.loadAnimation(context, AnimRes.out_rightleft);
			break;
		case VERTICAL:
			inAnimPrevious = AnimationUtils.loadAnimation(context, AnimRes.in_downup);
			inAnimNext     = AnimationUtils.loadAnimation(context, AnimRes.in_updown);
			outAnimNext    = AnimationUtils.loadAnimation(context, AnimRes.out_updown);
			outAnimPrevious= AnimationUtils.loadAnimation(context, AnimRes.out_downup);
			break;
		default:
			break;
		}
		this.setFocusableInTouchMode(false);
		this.setClickable(false);
		this.setLongClickable(false);
	}
	public void setPreviousAnimation(){
		setOutAnimation(outAnimPrevious);

		setInAnimation(inAnimPrevious);

		outAnimPrevious.setAnimationListener(this.animListener);
	}
	/**
	 * Sets all four durations at once in milliseconds: in for the entering view, out for the
	 * leaving one.
	 */
	public void setAnimDuration(int in, int out){
		inAnimPrevious.setDuration(in);
		inAnimNext.setDuration(in);
		outAnimNext.setDuration(out);
		outAnimPrevious.setDuration(out);
	}
	public void setNextAnimation(){
		setInAnimation(inAnimNext);

		setOutAnimation(outAnimNext);

		outAnimNext.setAnimationListener(this.animListener);
	}
	
	Animation.AnimationListener secondAnimListener = new FlipperAnimListener(this);
}
