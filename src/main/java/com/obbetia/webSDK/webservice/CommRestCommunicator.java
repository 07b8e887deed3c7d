/*
 * Variant of RestCommunicator that sends through CommHttpClient and puts the action name into the
 * address itself. It builds the URL from entryPoint plus actionName, sends GET or POST according
 * to requestMethod, and turns the response or any exception into a RestCallResult, so no exception
 * reaches the caller.
 */
package com.obbetia.webSDK.webservice;

import com.obbetia.webSDK.webservice.XRestCommunicator.HttpMethod;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http4.HttpStatus;

/**
 * 调用类
 * 
 *
 */
public class CommRestCommunicator extends RestCommunicator {
	/**
	* 构造函数
	 * @param entryPoint web服务的访问地址，必须使用http或https协议开头
	*/
	public CommRestCommunicator(String entryPoint) {
		super(entryPoint);
	}
	/**
	 * 同步调用方式
	 * 
	 * @param actionName  方法名
	 * @param callParams  可变参数列表，内部是 CallParam对象列表
	 */
	public RestCallResult syncCallFunc(String actionName, List<RestClient.CallParam> callParams) {
		CommHttpClient shc = new CommHttpClient();
		// Changes the entryPoint field itself; endsWith stops later calls from adding a second
		// slash.
		entryPoint += entryPoint.endsWith("/") ? "" : "/";
		RestCallResult rcr;
		try {
			switch (HttpMethod.valueOf(requestMethod.toUpperCase())) {
			case GET:
				String url = entryPoint + actionName + "?";
				String param = "";
				// Null entries are skipped, and each pair ends with "&". For example, a=1 and
				// b=null give "a=1&b=&".
				for (int i = 0; i < callParams.size(); i++) {
					if (callParams.get(i) != null) {
						String val = callParams.get(i).value == null ? "" : callParams.get(i).value.toString();
						param += callParams.get(i).name + "=" + val + "&";
					}
				}
				// The url, ending in "?", goes in as the host, so the parameter string after it is the query.
				String result = shc.sendGetRequest(url, param);
				rcr = new RestCallResult(result);
				break;
			case POST:
				String murl = entryPoint + actionName;
				result = shc.sendPostRequest(murl, callParams);
				rcr = new RestCallResult(result);// 将返回的结果对象化
				break;
			default:
				rcr = new RestCallResult(HttpStatus.SC_METHOD_NOT_ALLOWED, "Method Not Allowed : " + requestMethod + "' is not supported.");
			}
		} catch (HttpException e1) {
			System.out.println("HttpException :: " + e1.statusCode + " -- " + e1.reasonPhrase);
			// For a 404 only the status line is logged; for any other status the body is printed
			// as well.
			if (e1.statusCode != 404) {
				System.out.println(e1.message);
			}
			rcr = new RestCallResult(e1.statusCode, e1.reasonPhrase);
		} catch (SocketTimeoutException e2) {
			e2.printStackTrace();
			// A socket timeout maps to code 600, and any other exception maps to 700.
			rcr = new RestCallResult(600, e2.getMessage());
		} catch (Exception e3) {
			e3.printStackTrace();
			rcr = new RestCallResult(700, e3.getMessage());
		}
		return rcr;
	}
}
