package com.obbetia.webSDK.webservice.search;

/**
 * A hot search word and how often it was asked for.
 */
public class SearchHotWords {
	public String word;
	public int hits;
}
