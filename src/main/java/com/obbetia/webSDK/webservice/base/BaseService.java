package com.obbetia.webSDK.webservice.base;

import com.obbetia.webSDK.webservice.RestClient;

/**
 * Base of the RestClient services: address, namespace and controller of the calls.
 */
public class BaseService extends RestClient {
	public BaseService(String address, String namespace, String controller) {
		super(address, namespace, controller);
	}
}
