/*
 * Process-wide singleton that picks one Resources object, from an external skin package or the app
 * itself, and serves drawables and bitmaps by ID from it. init must run before any lookup, since
 * resources stays null until then, and only the first call takes effect. Separately, it counts
 * keys registered as loading against keys marked loaded and tells its listeners when the counts
 * meet.
 */
package com.selsarix.x.uipackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SkinManager {
	private static SkinManager instance=null;
	private Resources resources;
	private Context context;
	
	private List<String> loadingKeys;
	private List<String> loadedKeys;
	private List<SkinLoadListener> callbacks;

	private SharedPreferences prefs;
	
	private boolean initialized;
	
	private SkinManager(){
		resources = null;
		context = null;
		
		loadingKeys = new ArrayList<String>();
		loadedKeys = new ArrayList<String>();
		callbacks = new ArrayList<SkinLoadListener>();
		initialized = false;
		prefs = null;
	}
	
	/**
	 * The source is the argument if it is non-empty, then the "resource" string in the "skin"
	 * preferences, then the app's own resources.
	 */
	public synchronized void init(Context c, String skinSrc){
		if(!initialized){
			initialized = true;
			// Keeps the application context, not the caller's, since this singleton outlives any
			// one activity or dialog.
			context = c.getApplicationContext();
			prefs = context.getSharedPreferences("skin",Context.MODE_PRIVATE);
			if(null == skinSrc || skinSrc.equals("")){
				skinSrc = prefs.getString("resource", "");
			}
			if(null != skinSrc && !skinSrc.equals("")){
				// Falls back to the app's own resources if the skin package cannot be loaded.
				resources = createSkinResources(c,skinSrc);
				if(null == resources){
					resources = context.getResources();
				}
			}else{
				resources = context.getResources();
			}
		}
		
	}
	
	public static SkinManager getInstance(){
		if(null == instance){
			instance = new SkinManager();
		}
		return instance;
	}
	
	public void setViewBackground(View v, int id){
		Drawable d= v.getBackground();
		if(null != d){
			// Detaching the old drawable's callback stops it from holding this view after it is
			// replaced.
			d.setCallback(null);
		}
		v.setBackgroundDrawable(resources.getDrawable(id));
	}
	
	/**
	 * Recycles oldBitmap first, so the caller must drop it; the stream is closed in finally even
	 * if decoding throws, and undecodable data yields null.
	 */
	public Bitmap decodeBitmap(Bitmap oldBitmap, int id){
		if(null != oldBitmap){
			if(!oldBitmap.isRecycled()){
				oldBitmap.recycle();
			}
		}
		InputStream is = resources.openRawResource(id);
		Bitmap image;
		try {
			image=BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
	}
	
	public Drawable resetDrawable(Drawable d, int id){
		if(null != d){
			if(null != d.getCallback()){
				d.setCallback(null);
			}
		}
		return resources.getDrawable(id);
	}
	
	
	/**
	 * create skin resources
	 * @param context
	 * @param skinPath 皮肤包的存放路径
	 * @return resource
	 */
	private final static Resources createSkinResources(Context context, String skinPath)
	{
        Resources skinResource = null;
        // Builds an AssetManager by reflection, adds skinPath to it, then creates Resources with
        // the current display metrics and configuration so the skin matches the device; any
        // exception gives null.
        try {
        	Class assetManager = Class.forName("android.content.res.AssetManager");	
    		Object assetMag = assetManager.newInstance();	
    		Method method = assetManager.getDeclaredMethod("addAssetPath", String.class);
    		method.invoke(assetMag, skinPath);	
    		Class resourceClass =  Resources.class;	
    		Resources nowResource = context.getResources();	
    		Constructor resourceConstructor = resourceClass.getConstructor(assetManager, nowResource.getDisplayMetrics().getClass(), 
    				nowResource.getConfiguration().getClass());			 
    		skinResource = (Resources) resourceConstructor.newInstance(assetMag, nowResource.getDisplayMetrics(), nowResource.getConfiguration());        
        }
        catch(Exception e){
			e.printStackTrace();
		}
        return skinResource;
	}
	
	public void addLoadingKey(String key){
		loadingKeys.add(key);
	}
	
	public void removeLoadingKey(String key){
		if(loadingKeys.contains(key))
			loadingKeys.remove(key);
	}
	
	public void markLoaded(String key){
		loadedKeys.add(key);
		// Only sizes are compared: with loading keys A and B, markLoaded(A) gives 1 of 2,
		// markLoaded(B) gives 2 of 2 and runs every listener, and a further mark gives 3 of 2 and
		// runs none.
		if(loadingKeys.size() == loadedKeys.size()){
			for(SkinLoadListener callback : callbacks){
				callback.onAllLoaded();
			}
		}
	}
}
