package com.obbetia.webSDK.webservice.search;

/**
 * One search hit: the JSON text of the found resource (a resource.Media for media searches).
 */
public class SearchObject {
	public String result;
}
