package com.obbetia.webSDK.webservice.search;

/**
 * A resource found by the first chars (initials) of its title.
 */
public class SearchFirstcharsList {
	public String id;
	public String title;
	public String firstchars;
}
