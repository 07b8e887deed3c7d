/*
 * Focusable FrameLayout base that registers itself as its own click and key listener and turns
 * D-pad presses into overridable onKeyLeft, onKeyRight, onKeyUp and onKeyDown hooks; a hook that
 * returns true consumes the key, otherwise the view's default handling runs. Theme changes go to
 * one optional listener, and subclasses can post work to the main thread through a shared static
 * Handler. The gesture, hover and focus-change callbacks run only if other code registers this
 * view for them, since init wires up only click and key.
 */
package com.selsarix.x.uipackage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class FocusLayout extends FrameLayout implements GestureDetector.OnGestureListener ,View.OnClickListener,View.OnFocusChangeListener,View.OnHoverListener,View.OnKeyListener,ThemeChangeListener{

	/**
	 * Created when the class loads and bound to the main Looper, so posted Runnables run on the UI
	 * thread whichever thread calls postOnMainThread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	protected int index = 0;
	protected Context context = null;

	private int hoverX = 0;
	private int hoverY = 0;

	private Animation shownAnimation = null;
	private Animation hiddenAnimation = null;

	public FocusLayout(Context context) {
		super(context);
		this.context = context;

		init();
	}

	private void init(){
		setFocusEnabled(true);
		setOnClickListener(this);
		setOnKeyListener(this);
	}

	public void setFocusEnabled(boolean enabled){
		setFocusable(enabled);
		// Also focusable in touch mode, so a tap or hover can give this view focus, not only D-pad
		// moves.
		setFocusableInTouchMode(enabled);
	}

	public void setIndex(int index){this.index = index;}
	public void onClick(View view) {

	}
	public void onFocusChange(View view, boolean focus) {

	}

	private ThemeChangeListener themeListener;
	public void setOnThemeChangeListener(ThemeChangeListener themeListener){
		this.themeListener = themeListener;
	}

	@Override
	public void onThemeChanged() {
		if(themeListener != null)themeListener.onThemeChanged();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {

	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onHover(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_HOVER_ENTER:
			break;
		case MotionEvent.ACTION_HOVER_EXIT:

			break;
		case MotionEvent.ACTION_HOVER_MOVE:
			// hoverX and hoverY stay 0, so any move at positive coordinates requests focus: (5,3)
			// does, (0,3) does not.
			if(event.getX() > hoverX && event.getY() > hoverY)
				requestFocus();
			break;
		}

		return false;
	}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only keyCode is tested, so each hook runs for both the ACTION_DOWN and the ACTION_UP
		// event of one press.
		switch(keyCode){
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if(onKeyDown())
				return true;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if(onKeyUp())
				return true;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if(onKeyLeft())
				return true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if(onKeyRight())
				return true;
			break;
		}
		return false;
	}

	protected Animation getShownAnimation(){
		return null;
	}
	protected Animation getHidenAnimation(){
		return null;
	}
	protected boolean onKeyLeft(){
		return false;
	}
	protected boolean onKeyRight(){
		return false;
	}
	protected boolean onKeyUp(){
		return false;
	}
	protected boolean onKeyDown(){
		return false;
	}
	static final protected void postOnMainThread(Runnable r){
		mainHandler.post(r);
	}

}
