package com.obbetia.webSDK.utils;

/**
 * The web service entry points. Their real hosts are not known: both point at the store
 * stand-in on this machine (stubs/, com.selsarix.x.stubs.store.StoreServer).
 */
public enum EntryPointEnum {
	beta("127.0.0.1:18080"), tvos("127.0.0.1:18080");

	private final String host;

	EntryPointEnum(String host) {
		this.host = host;
	}

	public String entryPoint() {
		return host;
	}
}
