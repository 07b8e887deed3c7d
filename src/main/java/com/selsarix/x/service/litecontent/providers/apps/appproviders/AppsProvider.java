/*
 * Registers a service provider for the host "com.selsarix.app" and gives it two resource handlers,
 * one at "/installed_apps" and one at "/update_apps". Each handler gets this provider as both
 * owner and parent. The provider also holds the update cache, which UpdateAppsHandler fills and
 * reads.
 */
package com.selsarix.x.service.litecontent.providers.apps.appproviders;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.apps.com_selsarix_app.AppUpdateBean;

import java.util.HashMap;
import java.util.Map;

public class AppsProvider extends ServiceProvider {
	private static AppsProvider instance = null;
	/**
	 * Maps a package name to its known update. It is package-private so the handlers can reach it,
	 * and they synchronize on this map object whenever they read or change it.
	 */
	Map<String, AppUpdateBean> updateBeanMap = new HashMap<String, AppUpdateBean>();
	/**
	 * The class lock makes the null check and the construction atomic, so only the first call
	 * builds the instance and later calls do nothing.
	 */
	public synchronized static void initialize(Context ctx, BaseProvider parent) {
		if (instance == null)
			instance = new AppsProvider(ctx, parent);
	}

	private ResourceHandler installedAppsHandler;
	private ResourceHandler updateAppsHandler;
	public AppsProvider(Context ctx, BaseProvider parent) {
		super(ctx, parent);
		this.installedAppsHandler = new InstalledAppsHandler(this, this, "/installed_apps");
		this.updateAppsHandler = new UpdateAppsHandler(this, this, "/update_apps");
	}

	@Override
	public String getHost() {
		return "com.selsarix.app";
	}

}
