package com.obbetia.webSDK.webservice.tcappstore;

/**
 * A store call that failed: the code of its RestCallResult (HTTP status, 600, 700, 800) and message.
 */
public class AppStoreException extends Exception {
	private final int errorcode;
	private final String errormsg;

	public AppStoreException(int errorcode, String errormsg) {
		super(errorcode + " " + errormsg);
		this.errorcode = errorcode;
		this.errormsg = errormsg;
	}

	public int getErrorcode() {
		return errorcode;
	}

	public String getErrormsg() {
		return errormsg;
	}
}
