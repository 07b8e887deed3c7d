package com.selsarix.x.service.litecontent.providers.apps;

import android.content.Context;

import com.selsarix.x.service.litecontent.BaseProvider;

/**
 * Scheme "apps": the installed apps and their updates (host com.selsarix.app).
 */
public class AppsProvider extends BaseProvider {
	@Override
	public String getScheme() {
		return "apps";
	}

	public AppsProvider(Context context) {
		super(context);
		com.selsarix.x.service.litecontent.providers.apps.appproviders.AppsProvider.initialize(context, this);
	}
}
