package com.obbetia.webSDK.webservice;

/**
 * A reply whose HTTP status is not 200; message holds the reply body.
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
