package com.obbetia.webSDK.webservice;

/**
 * Result of one web service call: the reply body, or an error code with its message (HTTP status,
 * 600 timeout, 700 other failure, 800 no session). Code 0 means the body came back.
 */
public class RestCallResult {
	public static final RestCallResult NULL = new RestCallResult(0, "");

	private int errorCode = 0;
	private String errorMessage = "";
	private Object object = null;

	public RestCallResult(String result) {
		this.object = result;
	}

	public RestCallResult(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Object getObject() {
		return object;
	}

	/**
	 * The reply body, or "" when there is none.
	 */
	public String toString() {
		return object == null ? "" : object.toString();
	}
}
