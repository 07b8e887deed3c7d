package com.obbetia.webSDK.webservice.appstore;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The appstore/AppStore web service of an entry point.
 */
public class AppStoreService extends BaseService {
	public AppStoreService(String entryPoint) {
		super(entryPoint, "appstore", "AppStore");
	}
}
