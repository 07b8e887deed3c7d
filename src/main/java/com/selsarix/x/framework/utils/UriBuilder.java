package com.selsarix.x.framework.utils;

import android.net.Uri;

/**
 * Builds a content URI such as store://com.selsarix.hall/tagdata?name=... with encoded query
 * parameters.
 */
public class UriBuilder {

	private final Uri.Builder builder;

	private UriBuilder(String uri) {
		builder = Uri.parse(uri).buildUpon();
	}

	public static UriBuilder create(String uri) {
		return new UriBuilder(uri);
	}

	public static UriBuilder parse(String uri) {
		return create(uri);
	}

	public UriBuilder addQueryParameter(String key, String value) {
		builder.appendQueryParameter(key, value);
		return this;
	}

	public UriBuilder addParam(String key, String value) {
		return addQueryParameter(key, value);
	}

	public UriBuilder appendParam(String key, String value) {
		return addQueryParameter(key, value);
	}

	@Override
	public String toString() {
		return builder.build().toString();
	}
}
