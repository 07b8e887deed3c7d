/*
 * Stand-in for Netroid's network (com.duowan.mobile.netroid, not served): performs a request on
 * its stack and turns a refusal (any status but 200 or 206) into a NetroidError with the status
 * and the body read in its charset.
 */
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.NetworkResponse;
import com.duowan.mobile.netroid.c.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class BasicNetwork {
	final b stack;
	final String charset;

	public BasicNetwork(b stack, String charset) {
		this.stack = stack;
		this.charset = charset;
	}

	public HttpURLConnection open(String url, long from) throws NetroidError {
		try {
			HttpURLConnection conn = stack.open(url, from);
			int status = conn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_PARTIAL) {
				return conn;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = conn.getErrorStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				in.close();
			}
			conn.disconnect();
			throw new NetroidError(new NetworkResponse(status, body.toString(charset)));
		} catch (IOException e) {
			throw new NetroidError(e);
		}
	}
}
