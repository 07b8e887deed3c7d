package com.obbetia.webSDK.webservice.sns.service;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The sns/Sns web service of an entry point.
 */
public class SnsService extends BaseService {
	public SnsService(String entryPoint) {
		super(entryPoint, "sns", "Sns");
	}
}
