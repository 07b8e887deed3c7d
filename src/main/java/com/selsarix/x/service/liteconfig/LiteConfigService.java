package com.selsarix.x.service.liteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.liteconfig.aidl.LiteConfigServiceStub;

public class LiteConfigService extends LiteConfigServiceStub {
	
	private SharedPreferences SharedPreferences = null;
	private Context context = null;
	
	public LiteConfigService(Context context){
		this.context = context;
		// shared with other apps through this binder interface
		this.SharedPreferences = context.getSharedPreferences("lite_config", Context.MODE_PRIVATE);
	}
	@Override
	public void logWhoAmI() {
		Logger.info("wai", "<<LiteConfigService>> who am i??  "+this.context.getPackageName());
	}

	@Override
	public boolean getBoolean(String key, boolean default_) {
		synchronized(this.SharedPreferences){
			try {
				return this.SharedPreferences.getBoolean(key, default_);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return default_;
	}

	@Override
	public int getInt(String key, int default_) {
		synchronized(this.SharedPreferences){
			try {
				return this.SharedPreferences.getInt(key, default_);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return default_;
	}

	@Override
	public long getLong(String key, long default_) {
		synchronized(this.SharedPreferences){
			try {
				return this.SharedPreferences.getLong(key, default_);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return default_;
	}

	@Override
	public String getString(String key, String default_) {
		synchronized(this.SharedPreferences){
			try {
				return this.SharedPreferences.getString(key, default_);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return default_;
	}

	@Override
	public void putBoolean(String key, boolean val) {
		synchronized(this.SharedPreferences){
			SharedPreferences.Editor editor = this.SharedPreferences.edit();
			editor.putBoolean(key, val);
			editor.commit();
		}
	}

	@Override
	public void putInt(String key, int val) {
		synchronized(this.SharedPreferences){
			SharedPreferences.Editor editor = this.SharedPreferences.edit();
			editor.putInt(key, val);
			editor.commit();
		}
	}

	@Override
	public void putLong(String key, long val) {
		synchronized(this.SharedPreferences){
			SharedPreferences.Editor editor = this.SharedPreferences.edit();
			editor.putLong(key, val);
			editor.commit();
		}
	}

	@Override
	public void putString(String key, String val) {
		synchronized(this.SharedPreferences){
			SharedPreferences.Editor editor = this.SharedPreferences.edit();
			editor.putString(key, val);
			editor.commit();
		}		
	}

}
