package com.obbetia.webSDK.webservice.thridParty;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The thridParty/ThridParty web service of an entry point.
 */
public class ThridPartyService extends BaseService {
	public ThridPartyService(String entryPoint) {
		super(entryPoint, "thridParty", "ThridParty");
	}
}
