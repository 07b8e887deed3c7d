/*
 * Stand-in for Netroid's HttpURLConnection stack (com.duowan.mobile.netroid, not served): opens
 * a GET with the user agent, from a byte offset when a partial file is there.
 */
package com.duowan.mobile.netroid.c;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class b {
	final String userAgent;
	final SSLSocketFactory sslSocketFactory;

	public b(String userAgent, SSLSocketFactory sslSocketFactory) {
		this.userAgent = userAgent;
		this.sslSocketFactory = sslSocketFactory;
	}

	public HttpURLConnection open(String url, long from) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
			((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
		}
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setRequestProperty("User-Agent", userAgent);
		if (from > 0) {
			conn.setRequestProperty("Range", "bytes=" + from + "-");
		}
		return conn;
	}
}
