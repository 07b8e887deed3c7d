package com.obbetia.webSDK.webservice.resource;

/**
 * A media resource as a search hit describes it.
 */
public class Media {
	public String id;
	public String title;
}
