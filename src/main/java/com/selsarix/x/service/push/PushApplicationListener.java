package com.selsarix.x.service.push;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.selsarix.x.framework.utils.Logger;

/**
 * Hears the application's events while push is registered.
 */
class PushApplicationListener implements ComponentCallbacks {

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onLowMemory() {
		Logger.info("SelsarixPUSH", "low memory");
	}
}
