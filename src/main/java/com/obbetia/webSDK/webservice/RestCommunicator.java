/*
 * Holds the service entry address and the request method, and makes one synchronous call through
 * SHttpClient. It turns the response, or any thrown exception, into a RestCallResult. GET puts all
 * parameters into the query sent to index.php. POST passes the list to SHttpClient, which moves _r
 * into the URL and the rest into the form body. The method defaults to POST.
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
public class RestCommunicator {
	/**
	 * web服务的访问地址，必须使用http或https协议开头
	 */
	protected String entryPoint;
	/**
	 * 为客户端指定调用服务器端接口的请求方式，使用 HttpMethod 枚举对象或者字符串"POST", "GET"等方式
	 */
	protected String requestMethod; // POST,GET
	

	/**
	 * 设置请求方式
	 * @param requestMethod GET , POST
	 */
	public void setRequestMethod(String requestMethod) {
		// Matching ignores case, so "get" is stored as "GET". Any value other than GET or POST
		// leaves the current method unchanged.
		String method = requestMethod.toUpperCase();
		if (method.equals(HttpMethod.POST.toString())
				|| method.equals(HttpMethod.GET.toString())) {
			this.requestMethod = method;
		}
	}

	/**
	 * 构造函数
	 * @param entryPoint web服务的访问地址，必须使用http或https协议开头
	 */
	public RestCommunicator(String entryPoint) {
		this.entryPoint = entryPoint;
		this.requestMethod = HttpMethod.POST.toString();
	}

	/**
	 * 同步调用方式
	 * @param actionName  方法名
	 * @param callParams  可变参数列表，内部是 CallParam对象列表
	 */
	public RestCallResult syncCallFunc(String actionName,
			List<RestClient.CallParam> callParams) {
		RestCallResult rcr;
		try {
			// Each call gets a fresh SHttpClient, so redirectCount and responseContent are never
			// shared between calls or worker threads.
			SHttpClient shc = new SHttpClient();
			switch (HttpMethod.valueOf(requestMethod.toUpperCase())) {
			case GET:
				
				String url = entryPoint +
						(entryPoint.endsWith("/") ? "index.php?" : "/index.php?");
				String param = "";
				for (int i = 0; i < callParams.size(); i++) {
					if (callParams.get(i) != null) {
						String val = callParams.get(i).value == null ? "" : callParams
								.get(i).value.toString();
						// Each pair ends with "&", and a null value becomes empty; a=1 and b=null
						// give "a=1&b=&".
						param += callParams.get(i).name + "=" + val + "&";
					}
				}
				// The URL goes in as the host argument and the parameter string as the path
				// argument; SHttpClient appends "ws" to the latter.
				String result = shc.sendGetRequest(url, param);
				rcr = new RestCallResult(result);
				break;
			case POST:
				String murl=entryPoint ;
				result = shc.sendPostRequest(murl,callParams);				
				rcr = new RestCallResult(result);//将返回的结果对象化
				break;
			default:
				// reject 405
				rcr = new RestCallResult(HttpStatus.SC_METHOD_NOT_ALLOWED,
						"Method Not Allowed : " + requestMethod
								+ "' is not supported.");
			}
		} catch (HttpException e1) {
			System.out.println("HttpException :: " + e1.statusCode + " -- "
					+ e1.reasonPhrase);
			if (e1.statusCode != 404) {
				System.out.println(e1.message);
			}
			// An HTTP error becomes a result that carries its status code and reason phrase.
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
