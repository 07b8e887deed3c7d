package com.obbetia.webSDK.webservice.user;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The user/KuaipanToken web service of an entry point.
 */
public class KuaipanToken extends BaseService {
	public KuaipanToken(String entryPoint) {
		super(entryPoint, "user", "KuaipanToken");
	}
}
