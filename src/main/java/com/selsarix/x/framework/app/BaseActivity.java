/*
 * Base activity that fetches the application context on create, remembers the last resumed
 * activity, and routes posted tasks through SelsarixApplication.post.
 */
package com.selsarix.x.framework.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class BaseActivity extends Activity {

	/**
	 * Static, so it holds whichever subclass instance ran onResume most recently.
	 */
	private static Context currentContext = null;
	public Context appContext = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = SelsarixApplication.getContext();
	}

	@Override
	protected void onResume() {
		currentContext = this;
		super.onResume();
	}
	
	public final void postTask(Runnable runnable) {
		SelsarixApplication.post(runnable);
	}

	/**
	 * The delay is counted on the main looper, and only then is the runnable handed to
	 * SelsarixApplication.post instead of being run directly.
	 */
	public final void postDelayedTask(final Runnable runnable, long delay) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				SelsarixApplication.post(runnable);
			}
		}, delay);
	}
	
	/**
	 * Does not call super, so the default view state is not saved into outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

    public String getTitleText(){
		return getTitle().toString();
	}
    
    public static int getColorRes(int colorid){
    	return SelsarixApplication.getColorRes(colorid);
    }
    
    public static int getDimenRes(int id){
    	return SelsarixApplication.getDimenRes(id);
    }
    
}
