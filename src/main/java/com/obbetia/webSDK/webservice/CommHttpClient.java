/*
 * Subclass of SHttpClient that sends GET and POST requests to the given address unchanged, without
 * the index.php and ws additions that the base class makes. Each call builds the URI with
 * setSchemeAndHost and opens a fresh DefaultHttpClient with the shared static timeouts. It passes
 * the response to getResponse, which fills responseContent or throws HttpException, and it always
 * shuts the client down. The returned text is the inherited responseContent field, so calls on one
 * instance share that state.
 */
package com.obbetia.webSDK.webservice;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http4.HttpEntity;
import org.apache.http4.HttpResponse;
import org.apache.http4.NameValuePair;
import org.apache.http4.client.HttpClient;
import org.apache.http4.client.entity.UrlEncodedFormEntity;
import org.apache.http4.client.methods.HttpGet;
import org.apache.http4.client.methods.HttpPost;
import org.apache.http4.client.utils.URIBuilder;
import org.apache.http4.impl.client.DefaultHttpClient;
import org.apache.http4.message.BasicNameValuePair;

/**
 * 基于Http协议的通讯
 * 
 */
public class CommHttpClient extends SHttpClient {

	/**
	 * get方式通讯
	 * 
	 * @param host
	 *            域名
	 * @param url
	 *            url地址
	 */
	public String sendGetRequest(String host, String url) throws URISyntaxException, IOException, HttpException {
		URIBuilder uriBuilder = new URIBuilder();
		// After its scheme prefix is removed, the host string goes to setHost, and the url
		// argument becomes the path.
		setSchemeAndHost(uriBuilder, host).setPath(url);
		URI uri = uriBuilder.build();
		HttpClient client = new DefaultHttpClient();
		setTimeout(client, CONNECTION_TIMEOUT, SO_TIMEOUT);
		HttpGet getRequest = new HttpGet(uri);
		System.out.println(" ************** GET ******************");
		System.out.println("URL :: " + uri);
		try {
			HttpResponse httpResponse = client.execute(getRequest);
			HttpEntity entity = httpResponse.getEntity(); // 获取结果实体
			getResponse(httpResponse, entity);
		} catch (Exception e) {
			// Rethrows the exception unchanged; on every path the finally block still shuts the
			// client down.
			throw e;
		} finally {
			close(client);
		}
		// getResponse leaves responseContent alone when there is no entity, so such a response
		// returns whatever an earlier call on this instance stored.
		return responseContent;
	}

	/**
	 * post方式通讯
	 * 
	 * @param host
	 *            域名
	 * @param callParams
	 *            调用参数
	 */
	public String sendPostRequest(String host, List<RestClient.CallParam> callParams) throws URISyntaxException, IOException, HttpException {
		URIBuilder uriBuilder = new URIBuilder();
		String domain = host + ( host.endsWith("/") ? "" : "/");
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		String paramsJust = "";
		if (callParams != null && callParams.size() > 0) {
			for (int i = 0; i < callParams.size(); i++) {
				// A null name or value is sent as an empty string. Every parameter, routing ones
				// included, goes into the form body.
				nvps.add(new BasicNameValuePair(callParams.get(i).name == null ? "" : callParams.get(i).name, callParams.get(i).value == null ? "" : callParams.get(i).value.toString()));
				// paramsJust is used only for the console log, and its pairs are joined with no
				// separator.
				paramsJust += (callParams.get(i).name == null ? "" : callParams.get(i).name) + "=" + (callParams.get(i).value == null ? "" : callParams.get(i).value);
			}
		}
		// The path is empty, so the whole address comes from domain.
		setSchemeAndHost(uriBuilder, domain).setPath("");
		URI uri = uriBuilder.build();
		HttpClient client = new DefaultHttpClient();
		setTimeout(client, CONNECTION_TIMEOUT, SO_TIMEOUT);
		HttpPost postRequest = new HttpPost(uri);
		System.out.println(" ************** POST ******************");
		System.out.println("URL :: " + uri.toString());
		System.out.println("Param :: " + paramsJust);
		postRequest.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		postRequest.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
		try {
			HttpResponse httpResponse = client.execute(postRequest);
			HttpEntity entity = httpResponse.getEntity();
			getResponse(httpResponse, entity);
		} catch (Exception e) {
			throw e;
		} finally {
			close(client);
		}
		return responseContent;
	}
}
