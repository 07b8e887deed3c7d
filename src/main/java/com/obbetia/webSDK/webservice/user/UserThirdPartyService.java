package com.obbetia.webSDK.webservice.user;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The user/UserThirdParty web service of an entry point.
 */
public class UserThirdPartyService extends BaseService {
	public UserThirdPartyService(String entryPoint) {
		super(entryPoint, "user", "UserThirdParty");
	}
}
