/*
 * Serves the config binder calls in the hosting process by storing typed key/value pairs in the
 * SharedPreferences file "lite_config". Binder threads may call in at the same time, so every read
 * and write locks on the preferences object. Reads fall back to the caller's default on any
 * exception. Writes commit to storage before the call returns to the remote proxy.
 */
package com.selsarix.x.service.liteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.liteconfig.aidl.LiteConfigServiceStub;

public class LiteConfigService extends LiteConfigServiceStub {
	
	/**
	 * Opened once in the constructor; it is also the monitor that every getter and setter locks
	 * on.
	 */
	private SharedPreferences preferences = null;
	private Context context = null;
	
	public LiteConfigService(Context context){
		this.context = context;
		// shared with other apps through this binder interface
		this.preferences = context.getSharedPreferences("lite_config", Context.MODE_PRIVATE);
	}
	/**
	 * Logs the package of the context this object was built with, so a remote caller can see which
	 * process answered.
	 */
	@Override
	public void logWhoAmI() {
		Logger.info("wai", "<<LiteConfigService>> who am i??  "+this.context.getPackageName());
	}

	@Override
	public boolean getBoolean(String key, boolean default_) {
		synchronized(this.preferences){
			// SharedPreferences throws ClassCastException when the key holds another type, e.g. a
			// string stored under the key; that lands here and the default is returned.
			try {
				return this.preferences.getBoolean(key, default_);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return default_;
	}

	@Override
	public int getInt(String key, int default_) {
		synchronized(this.preferences){
			try {
				return this.preferences.getInt(key, default_);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return default_;
	}

	@Override
	public long getLong(String key, long default_) {
		synchronized(this.preferences){
			try {
				return this.preferences.getLong(key, default_);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return default_;
	}

	@Override
	public String getString(String key, String default_) {
		synchronized(this.preferences){
			try {
				return this.preferences.getString(key, default_);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return default_;
	}

	@Override
	public void putBoolean(String key, boolean val) {
		synchronized(this.preferences){
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putBoolean(key, val);
			// commit() writes to disk before returning, so a proxy's put call returns only after
			// the value is stored; its boolean result is not checked.
			editor.commit();
		}
	}

	@Override
	public void putInt(String key, int val) {
		synchronized(this.preferences){
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putInt(key, val);
			editor.commit();
		}
	}

	@Override
	public void putLong(String key, long val) {
		synchronized(this.preferences){
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putLong(key, val);
			editor.commit();
		}
	}

	@Override
	public void putString(String key, String val) {
		synchronized(this.preferences){
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putString(key, val);
			editor.commit();
		}		
	}

}
