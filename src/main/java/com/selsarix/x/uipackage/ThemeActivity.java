/*
 * Base activity that prepares shared services and reacts to theme broadcasts. onCreate sets up
 * Fresco for the first activity, initializes SkinManager, registers a receiver for the
 * theme-change action and adds the class name as a SkinManager loading key. onDestroy undoes these
 * steps and shuts Fresco down once getActivityCount() reports zero. On a broadcast, the receiver
 * walks the view tree through notifyThemeChanged.
 */
package com.selsarix.x.uipackage;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.selsarix.x.app.base.ui.BaseActivity;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public abstract class ThemeActivity extends BaseActivity{
	String className;
	
	public ThemeActivity(){
		className = "";
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	if(getActivityCount() == 0){
    		Fresco.initialize(SelsarixApplication.getContext(), frescoConfig());
    	}
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().init(this, "");
        // The class name is the loading key, so two live instances of one class add it twice, and
        // removeLoadingKey takes out one copy.
        className = getClass().getName();
        IntentFilter themeFilter = new IntentFilter("selsarix.intent.action.THEME_CHANGE");
        // Sent by another app (the theme setting), so it is exported; the flag is asked for from API 33.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(themeReceiver, themeFilter, RECEIVER_EXPORTED);
        else registerReceiver(themeReceiver, themeFilter);
        SkinManager.getInstance().addLoadingKey(className);
    }

    
    /**
     * Depth-first: a child that is both a listener and a ViewGroup is notified before its own
     * children, and vg itself is not notified.
     */
    void notifyThemeChanged(ViewGroup vg){
    	int n = vg.getChildCount();
        int i = 0;
        for(i=0 ; i<n ; i++){
        	if(vg.getChildAt(i) instanceof ThemeChangeListener)
        		((ThemeChangeListener)vg.getChildAt(i)).onThemeChanged();
        	if(vg.getChildAt(i) instanceof ViewGroup)
        		notifyThemeChanged((ViewGroup)vg.getChildAt(i));
        }
    }
    
    
    /**
     * Images kept in Java buffers, not in the pipeline's native memory.
     */
    public static ImagePipelineConfig frescoConfig() {
        return ImagePipelineConfig.newBuilder(SelsarixApplication.getContext())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build();
    }

    /**
     * Created with the instance, so the same receiver object is registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver themeReceiver = new ThemeChangeReceiver(this);
    @Override    
    protected void onDestroy(){
    	unregisterReceiver(themeReceiver);
    	SkinManager.getInstance().removeLoadingKey(className);
        super.onDestroy();
        if(getActivityCount() == 0){
    		Fresco.shutDown();
    	}
    }
    
}
