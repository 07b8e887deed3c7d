/*
 * Builds the target URL from the log.server system property plus a logpack or errorinfo path. It
 * posts through a fresh SHttpClient and turns every outcome into a RestCallResult. HTTP errors
 * keep their status code, timeouts become 600 and anything else 700.
 */
package com.obbetia.webSDK.log.http;

import com.obbetia.webSDK.webservice.HttpException;
import com.obbetia.webSDK.webservice.RestCallResult;

import java.net.SocketTimeoutException;
import java.util.List;

public class RestCommunicator {
	/**
	 * The property is read when the object is created, so a later change does not affect existing
	 * instances.
	 */
	protected String hostName = System.getProperty("log.server", "log.vendor.example:40025") + "/logaccesshttp/rest/logpack/";
	protected String requestMethod = HttpMethod.POST.toString();

	public RestCommunicator() {
	}

	public RestCommunicator(SubmitMethod method) {
		if (!method.equals(SubmitMethod.ERROR)) {
			hostName = System.getProperty("log.server", "log.vendor.example:40025") + "/logaccesshttp/rest/logpack/";
		} else {
			hostName = System.getProperty("log.server", "log.vendor.example:40025") + "/logaccesshttp/rest/errorinfo/";
		}
	}

	public RestCallResult syncCallFunc(String funcName, List<RestClient.CallParam> params) {
		// A new client per call, because SHttpClient keeps the response body and redirect count in
		// its fields.
		SHttpClient httpClient = new SHttpClient();
		RestCallResult result;
		try {
			String retVal = "";
			// requestMethod is always POST here, so the 405 branch runs only if that field is
			// changed.
			switch (HttpMethod.valueOf(requestMethod.toUpperCase())) {
			case POST:
				retVal = httpClient.sendPostRequest(
						hostName + funcName,
						params);
				result = new RestCallResult(retVal);
				break;
			default:
				result = new RestCallResult(405, "Method Not Allowed : "
						+ requestMethod + "' is not supported.");
				break;
			}

		} catch (Exception ex) {
			// the http client throws its exceptions undeclared
			if (ex instanceof HttpException) {
				HttpException e = (HttpException) ex;
				System.out.println("HttpException :: "
						+ e.statusCode + " -- " + e.reasonPhrase);
				if (e.statusCode != 404) {
					System.out.println(e.message);
				}
				result = new RestCallResult(e.statusCode, e.reasonPhrase);
			} else if (ex instanceof SocketTimeoutException) {
				ex.printStackTrace();
				result = new RestCallResult(600, ex.getMessage());
			} else {
				ex.printStackTrace();
				result = new RestCallResult(700, ex.getMessage());
			}
		}
		return result;
	}

	/**
	 * @brief 请求方式
	 */
	enum HttpMethod {
		POST,
		GET
	}

	enum SubmitMethod {
		ERROR,
		LOG
	}
}
