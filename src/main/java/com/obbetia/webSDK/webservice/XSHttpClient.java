/*
 * Performs a single HTTP GET or POST with Apache HttpClient 4.x and returns the response body as
 * UTF-8 text. Each request gets its own DefaultHttpClient with the static timeouts, and its
 * connection manager is shut down afterwards. getResponse records status, reason and body in
 * instance fields, follows 301, 302, 303 and 307 with a GET to the Location header, and throws
 * HttpException for any other non-2xx status. Because those fields and the redirect counter live
 * on the instance, one XSHttpClient handles one request at a time; XRestCommunicator creates a new
 * one for each call.
 */
package com.obbetia.webSDK.webservice;

import com.obbetia.webSDK.webservice.XRestClient.CallParam;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http4.Header;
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
import org.apache.http4.util.EntityUtils;

/**
 * HttpClient通讯类
 * 用于处理HttpClient 4.x的Post请求和Get请求,使用UTF8进行编码
 */

public class XSHttpClient {

	/**
	 * 连接超时，到达目标机器时间
	 */
	public static int  CONNECTION_TIMEOUT = 10 * 1000;
	/**
	 * 读取数据超时
	 */
	public static int SO_TIMEOUT= 10 * 1000; // Socket timeout
	
	/**
	 * http的响应信息
	 */
	private  String responseContent;
	 
	/**
	 * 响应的状态编码
	 */
	private  int statusCode;
	
	/**
	 * 响应的文字描述
	 */
	private String reasonPhrase;
	
	/**
	 * 301/302跳转的次数
	 */
	private int redirectCount = 0;
	
    public XSHttpClient() {}
	
	/**
	 * 传递Get请求
	 * @param address Rest接口地址
	 * @param parms  参数结构
	 * @return 返回接口信息字符串
	 */
	public String sendGetRequest(String address, String parms) throws Exception{
		
		URI uri = null;
		// The address and query string are joined into one string and passed through
		// SHttpClient.setSchemeAndHost before being built into the request URI.
		URIBuilder uriBuilder = new URIBuilder(SHttpClient.setSchemeAndHost(new URIBuilder(), address + parms).build());
		
		uri = uriBuilder.build();
		
		HttpClient  httpClient = new DefaultHttpClient();
		setTimeout(httpClient,CONNECTION_TIMEOUT,SO_TIMEOUT);
                
		HttpGet httpGet = new HttpGet(uri);
		
        System.out.println(" ************** GET ******************");
		System.out.println("URL :: " + uri);
		// Any failure, including an HttpException from getResponse, reaches the caller after the
		// client has been closed.
		try { 
			HttpResponse response = httpClient.execute(httpGet);  
			getResponse(response, response.getEntity());
		} catch (Exception e) {
			throw e;
		}finally {
			close(httpClient);
		}
		return responseContent;
	}
	
	/**
	 * 传递Post请求
	 * @param address Rest接口地址
	 * @param params 参数结构
	 * @return 返回接口信息字符串
	 * @throws Exception
	 */
	public String sendPostRequest(String address, List<CallParam> params) throws Exception{
	    
		URI uri = null;
		URIBuilder uriBuilder = new URIBuilder();
		String parms ="";
		List<NameValuePair> qparms = new ArrayList<NameValuePair>();		
		// Null names or values become empty strings; the parms string is built only for the log
		// line.
		if(params != null && params.size() > 0){
		    for(int i = 0; i < params.size(); i++){
		    	qparms.add(new BasicNameValuePair(params.get(i).name == null?"":params.get(i).name, params.get(i).value == null?"":params.get(i).value.toString()));
		    	parms += (params.get(i).name == null?"":params.get(i).name)+"="+(params.get(i).value == null?"":params.get(i).value)+"&";
		    }
		}
		parms += "ws";
		// Every POST carries an extra ws field with an empty value after the caller's parameters.
		qparms.add(new BasicNameValuePair("ws",""));
        SHttpClient.setSchemeAndHost(uriBuilder, address).setPath("");

        uri = uriBuilder.build();
        HttpClient httpClient = new DefaultHttpClient();
        
        setTimeout(httpClient,CONNECTION_TIMEOUT,SO_TIMEOUT);
        
        HttpPost httpPost = new HttpPost(uri);
        System.out.println(" ************** POST ******************");
		System.out.println("URL :: " + uri.toString());
		System.out.println("Param :: " + parms);
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        // Parameters travel only in the UTF-8 form body, never in the URI.
        httpPost.setEntity(new UrlEncodedFormEntity(qparms, "UTF-8"));
        try
		{
			HttpResponse response = httpClient.execute(httpPost);
			getResponse(response, response.getEntity());
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			close(httpClient);
		}
		return responseContent;
	}
	
	
	/**
	 * 传递重定向的Get请求
	 * @param address Rest接口地址
	 * @return 返回接口信息字符串
	 */
	private  String sendGet(String address) throws Exception
	{
		// Redirects are always followed with GET, whatever the original method was, and the
		// redirected response replaces responseContent, statusCode and reasonPhrase through
		// getResponse.
		HttpClient  httpClient = new DefaultHttpClient();
		setTimeout(httpClient,CONNECTION_TIMEOUT,SO_TIMEOUT);
                
		HttpGet httpGet = new HttpGet(address);
		
        System.out.println(" ************** Redirect GET ******************");
		System.out.println("URL :: " + address);
		try
		{
			HttpResponse response = httpClient.execute(httpGet);
			getResponse(response, response.getEntity());
			
		} catch(HttpException e) { 
			System.out.println("HttpException :: "+e.statusCode+" -- "+ e.reasonPhrase);
			if (e.statusCode!=404) {			
				System.out.println(e.message);
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			close(httpClient);
		}
		return responseContent;
	}
	
	/**
	 * 处理响应信息
	 * @param response
	 * @param entity
	 */
	private  void getResponse(HttpResponse response,HttpEntity entity) throws Exception{
		statusCode =  response.getStatusLine().getStatusCode();
		reasonPhrase = response.getStatusLine().getReasonPhrase();
		if (entity != null)
		{
			// The body is read before the status check so that an HttpException can carry it;
			// without an entity the earlier responseContent stays.
			responseContent = EntityUtils.toString(entity, "UTF-8");
			EntityUtils.consume(entity);
		}
		
		if (statusCode == 302 || statusCode == 301 || statusCode == 303 || statusCode == 307)
		{
			// The counter goes up by one per hop and resets only when the limit trips: counts 0,
			// 1, 2 and 3 pass, so four redirects are followed, and a fifth 3xx response in a row
			// sees 4 and throws.
			if (redirectCount > 3)
			{
				redirectCount = 0;
				 throw new HttpException(statusCode, reasonPhrase, responseContent);
			}
			redirectCount++;
			Header locationHeader = response.getFirstHeader("location");
			// Without a usable Location header, the 3xx body is returned as the result, with no
			// error.
			if (locationHeader!=null) {
				String address = locationHeader.getValue();
				if (address != null && !address.equals("")) {
					//重定向处理
					sendGet(address);
				}
			} 
		} else if (statusCode < 200 || statusCode >= 300)
		{
			 // 1xx statuses and every status from 300 up other than the four redirect codes, such
			 // as 304 or 500, throw with the body attached.
			 throw new HttpException(statusCode, reasonPhrase, responseContent);
		}
	}
	
	/**
	 * 设置超时
	 * @param httpClient
	 * @param connectionTimeout 连接超时，到达目标机器时间
	 * @param socketTimeout 读取数据超时
	 */
	private void setTimeout(HttpClient httpClient,int connectionTimeout,int socketTimeout){
		// Sets the connect and read timeouts through the client's parameters, in milliseconds,
		// 10,000 each by default and read again on every request.
		httpClient.getParams().setParameter("http.connection.timeout",connectionTimeout);
		httpClient.getParams().setParameter("http.socket.timeout",socketTimeout);
	}
	
	
	
	/**
	 * 关闭httpClient
	 * @param httpClient
	 */
	private void close(HttpClient  httpClient){
		if (httpClient != null){
			// Shutting down the connection manager releases its connections, which is why every
			// request builds a new client.
			httpClient.getConnectionManager().shutdown();
		}		
	}

}
