/*
 * Stand-in for Netroid's error (com.duowan.mobile.netroid, not served): networkResponse holds the
 * server's answer when it refused the request, null for a connection or file error.
 */
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {
	public final NetworkResponse networkResponse;

	public NetroidError(NetworkResponse response) {
		super("HTTP " + response.a + ": " + response.c);
		networkResponse = response;
	}

	public NetroidError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
