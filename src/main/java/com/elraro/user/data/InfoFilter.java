/*
 * Filters items by type and provider, where an empty filter value, or one containing "all", lets
 * everything through.
 */
package com.elraro.user.data;

import android.text.TextUtils;

import com.obbetia.framework.skysdk.logger.TagLogger;

public class InfoFilter {

	public boolean typeSign = true;
	public boolean providerSign = true;
	public String typeFilter = null;
	public String providerFilter = null;

	/**
	 * The "all" test ignores case, so "ALL_TYPES" also turns that filter off; the raw strings are
	 * kept for matching.
	 */
	public InfoFilter(String type, String provider) {
		typeFilter = type;
		providerFilter = provider;
		if (TextUtils.isEmpty(type) || type.toLowerCase().contains("all")) {
			typeSign = false;
		}
		if (TextUtils.isEmpty(provider) || provider.toLowerCase().contains("all")) {
			providerSign = false;
		}
		TagLogger.debug(TAG, "InfoFilter, init, typeSign = " + typeSign + ", providerSign = " + providerSign);
	}

	/**
	 * The item's value must be a substring of the filter string. For example, filter "movie,tv"
	 * accepts type "tv". An empty value is rejected while that filter is active.
	 */
	public boolean matches(String type, String provider) {
		if (typeSign && (TextUtils.isEmpty(type) || !typeFilter.contains(type))) {
			return false; // type进行过滤
		} else if (providerSign && (TextUtils.isEmpty(provider) || !providerFilter.contains(provider))) {
			return false; // provider进行过滤
		}
		return true;
	}

	private static final String	TAG	= "TCUser-api";
}
