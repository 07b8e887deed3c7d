package com.obbetia.logsdk.http;

/**
 * An HTTP reply other than 200 (or too many redirects): its status, reason and body.
 */
public class HttpException extends Exception {
	public int statusCode;
	public String reasonPhrase;
	public String message;

	public HttpException(int statusCode, String reasonPhrase, String message) {
		super(statusCode + " " + reasonPhrase);
		this.statusCode = statusCode;
		this.reasonPhrase = reasonPhrase;
		this.message = message;
	}
}
