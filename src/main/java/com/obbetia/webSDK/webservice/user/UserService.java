package com.obbetia.webSDK.webservice.user;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The user/User web service of an entry point.
 */
public class UserService extends BaseService {
	public UserService(String entryPoint) {
		super(entryPoint, "user", "User");
	}
}
