package com.obbetia.webSDK.webservice.user;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The user/SkyUser web service of an entry point.
 */
public class SkyUserService extends BaseService {
	public SkyUserService(String entryPoint) {
		super(entryPoint, "user", "SkyUser");
	}
}
