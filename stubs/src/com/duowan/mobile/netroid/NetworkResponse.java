/*
 * Stand-in for Netroid's network response (com.duowan.mobile.netroid, not served): a is the HTTP
 * status, c the body the server sent with it.
 */
package com.duowan.mobile.netroid;

public class NetworkResponse {
	public final int a;
	public final String c;

	public NetworkResponse(int status, String body) {
		a = status;
		c = body;
	}
}
