/*
 * Sends single HTTP GET and POST requests with Apache HttpClient. Each request uses a fresh
 * DefaultHttpClient set with the static timeouts, and the finally block shuts it down. getResponse
 * stores the status, reason and UTF-8 body in fields. It follows 301, 302, 303 and 307 responses
 * by sending a GET to the Location header, and it throws HttpException for any other status
 * outside 2xx. GET appends "ws" to its parameter string. POST moves the _r parameter into the URL
 * and adds an empty ws form field. Results come back through the responseContent field, which all
 * calls on one instance share.
 */
package com.obbetia.webSDK.webservice;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http4.Header;
import org.apache.http4.HttpEntity;
import org.apache.http4.HttpResponse;
import org.apache.http4.HttpStatus;
import org.apache.http4.NameValuePair;
import org.apache.http4.client.HttpClient;
import org.apache.http4.client.entity.UrlEncodedFormEntity;
import org.apache.http4.client.methods.HttpGet;
import org.apache.http4.client.methods.HttpPost;
import org.apache.http4.client.utils.URIBuilder;
import org.apache.http4.impl.client.DefaultHttpClient;
import org.apache.http4.message.BasicNameValuePair;
import org.apache.http4.params.CoreConnectionPNames;
import org.apache.http4.protocol.HTTP;
import org.apache.http4.util.EntityUtils;

/**
 * 基于Http协议的通讯
 * 
 */

public class SHttpClient {
	/**
	 * Counts the redirects followed. It goes back to 0 only when the limit is exceeded, so it
	 * keeps counting across calls on the same instance.
	 */
	private int redirectCount = 0;
	/**
	 * 超时间时间
	 */
	public static int CONNECTION_TIMEOUT = 10000;
	/**
	 * 套接字超时时间
	 */
	public static int SO_TIMEOUT = 10000;
	/**
	 * reasonPhrase and statusCode hold the latest response seen by getResponse, which includes
	 * redirect targets.
	 */
	private String reasonPhrase;
	/**
	 * http状态码
	 */
	private int statusCode;
	/**
	 * 响应内容
	 */
	protected String responseContent;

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
		// For example, the parameter string "_r=a&_s=x&" becomes "_r=a&_s=x&ws".
		String realurl=url+"ws";
		// After its scheme prefix is removed, the host string, which ends in "index.php?", goes to
		// setHost, and the parameter string goes to setPath.
		setSchemeAndHost(uriBuilder, host).setPath(realurl);
		URI uri = uriBuilder.build();
		/* 1 创建HttpClient的实例 */
		HttpClient client = new DefaultHttpClient();
		setTimeout(client, CONNECTION_TIMEOUT, SO_TIMEOUT);
		/* 2 创建某种连接方法的实例，在这里是HttpGet，构造函数传入连接字符串 */
		HttpGet getRequest = new HttpGet(uri);
		System.out.println(" ************** GET ******************");
		System.out.println("URL :: " + uri);
		try {
			/* 3 调用第一步中创建好的实例的execute方法来执行第二步创建好的method */
			HttpResponse response = client.execute(getRequest);
			HttpEntity entity = response.getEntity(); // 获取结果实体
			getResponse(response, entity);
		} catch (Exception e) {
			throw e;
		} finally {
			/* 6 连接使用完毕后，要释放 */
			close(client);
		}
		// After a redirect this holds the body of the last target, because sendGet overwrites it
		// through getResponse.
		return this.responseContent;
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
		String domain = host + ( host.endsWith("/") ? "" : "/") +
				"index.php?";
		String url = "";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(); // 提交参数
		String paramsJust = "";
		if (callParams != null && callParams.size() > 0) {
			for (int i = 0; i < callParams.size(); i++) {
				// The _r parameter goes into the URL as "_r=value" instead of the body; if several
				// are present, the last one wins.
				if(callParams.get(i).name.equals("_r")) {
					url= "_r=" + callParams.get(i).value.toString();
					continue;
				}
				// Every other parameter goes into the form body, with a null name or value sent as
				// an empty string.
				nvps.add(new BasicNameValuePair(
						callParams.get(i).name == null ? "" : callParams.get(i).name, 
						callParams.get(i).value == null ? "" : callParams.get(i).value.toString()));
				// paramsJust is used only for the console log; each pair ends with "&", and "ws"
				// is added at the end.
				paramsJust += (callParams.get(i).name == null ? "" : callParams.get(i).name) + "=" + 
							  (callParams.get(i).value == null ? "" : callParams.get(i).value)+"&";
			}
		}
		paramsJust +="ws";
		// The empty ws field is always sent, even when callParams is null or empty.
		NameValuePair nvp = new BasicNameValuePair("ws", "");
		nvps.add(nvp);
		// The path becomes, for example, "_r=ns/ctl/act"; it stays empty when there is no _r
		// parameter.
		setSchemeAndHost(uriBuilder, domain).setPath(url);
		URI uri = uriBuilder.build();
		/* 1 创建HttpClient的实例 */
		HttpClient client = new DefaultHttpClient();
		setTimeout(client, CONNECTION_TIMEOUT, SO_TIMEOUT);
		HttpPost postRequest = new HttpPost(uri);
		System.out.println(" ************** POST ******************");
		System.out.println("URL :: " + uri.toString());
		System.out.println("Param :: " + paramsJust);
		postRequest.setHeader("Content-Type",
				"application/x-www-form-urlencoded;charset=utf-8");
		postRequest.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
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

	/**
	 * 根据地址前缀设置协议及域名，以https开头的地址使用https协议
	 */
	protected static URIBuilder setSchemeAndHost(URIBuilder uriBuilder, String host) {
		if (host != null && host.regionMatches(true, 0, "https://", 0, 8)) {
			return uriBuilder.setScheme("https").setHost(host.substring(8));
		}
		if (host != null && host.regionMatches(true, 0, "http://", 0, 7)) {
			return uriBuilder.setScheme("http").setHost(host.substring(7));
		}
		// A string with neither prefix, or a null one, is used as the host as it is, with scheme
		// http.
		return uriBuilder.setScheme("http").setHost(host);
	}

	/**
	 * get重定向方式通讯
	 * 
	 * @param url
	 *            重定向地址
	 */
	private String sendGet(String url) throws HttpException, IOException {

		/* 1 创建HttpClient的实例 */
		HttpClient client = new DefaultHttpClient();
		setTimeout(client, CONNECTION_TIMEOUT, SO_TIMEOUT);
		/* 2 创建某种连接方法的实例，在这里是HttpGet， */
		/* 构造函数传入连接字符串 */
		HttpGet getRequest = new HttpGet(url);
		System.out.println(" ************** Redirect GET ******************");
		System.out.println("URL :: " + url);
		try {
			/* 调用第一步中创建好的实例的execute方法来执行第二步创建好的method */
			HttpResponse re = client.execute(getRequest);
			HttpEntity entity = re.getEntity();
			// getResponse may call back into sendGet for chained redirects, and redirectCount
			// bounds this recursion.
			getResponse(re, entity);
		} catch (HttpException e1) {
			System.out.println("HttpException :: " + e1.statusCode + " -- " + e1.reasonPhrase);
			if (e1.statusCode != 404) {
				System.out.println(e1.message);
			}
			// The HttpException is logged and then rethrown unchanged to the caller of
			// getResponse.
			throw e1;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			/* 6 连接使用完毕后，要释放 */
			close(client);
		}
		return responseContent;
	}

	/**
	 * 获取返回结果
	 * 
	 * @param response
	 *            HttpResponse 对象
	 * @param entity
	 *            HttpEntity 对象
	 */
	protected void getResponse(HttpResponse response, HttpEntity entity) throws HttpException, IOException {
		// The status and reason are captured before the body is read, and they replace any earlier
		// values.
		statusCode = response.getStatusLine().getStatusCode();
		reasonPhrase = response.getStatusLine().getReasonPhrase();
		if (entity != null) {
			// The body is read as UTF-8 before the status is checked, so a thrown HttpException
			// carries it. consume then releases the stream. Without an entity, responseContent
			// keeps its previous value.
			responseContent = EntityUtils.toString(entity, HTTP.UTF_8);
			EntityUtils.consume(entity);
		}
		if (statusCode == HttpStatus.SC_MOVED_TEMPORARILY // 302
				|| statusCode == HttpStatus.SC_MOVED_PERMANENTLY // 301
				|| statusCode == HttpStatus.SC_SEE_OTHER // 303
				|| statusCode == HttpStatus.SC_TEMPORARY_REDIRECT) { // 307
			// Trace: the count goes 0→1, 1→2, 2→3 and 3→4 on four redirects, each of which is
			// followed. On the fifth the count is 4 > 3, so it resets to 0 and throws.
			if (redirectCount > 3) {
				redirectCount = 0;
				throw new HttpException(statusCode, reasonPhrase,
						responseContent);
			}
			redirectCount++;
			// 读取新的 URL
			Header header = response.getFirstHeader("location");
			if (header != null) {
				String newuri = header.getValue();
				if (newuri != null && !newuri.equals("")) {
					sendGet(newuri);
				}
			}
		} else if (statusCode < 200 || statusCode >= 300) {
			// Any other status outside 2xx throws, carrying the status, reason and body.
			throw new HttpException(statusCode, reasonPhrase, responseContent);
		}
	}

	/**
	 * 设置超时时间
	 * 
	 * @param client
	 *            HttpClient 对象
	 * @param connectTimeout
	 *            连接超时时间
	 * @param soTimeout
	 *            SO超时时间
	 */
	protected void setTimeout(HttpClient client, int connectTimeout, int soTimeout) {
		// Both values are in milliseconds and are set on this client's own parameters.
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, soTimeout);
	}
	
	/**
	 * 关闭HTTP连接
	 * @param client
	 */
	protected void close(HttpClient client)
	{
		// Shutting down the connection manager releases this client's connections; a null client
		// is ignored.
		if(client!=null)
			client.getConnectionManager().shutdown();
	}
}
