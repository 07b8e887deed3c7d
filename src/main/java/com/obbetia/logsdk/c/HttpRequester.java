/*
 * Posts a form-encoded lookup to the log server and returns the response body as a string. One
 * lazily created instance is shared, but each query builds its own HttpClient and shuts its
 * connection manager down afterwards, so no connection outlives a call.
 */
package com.obbetia.logsdk.c;

import com.obbetia.logsdk.b.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http4.HttpResponse;
import org.apache.http4.NameValuePair;
import org.apache.http4.client.HttpClient;
import org.apache.http4.client.entity.UrlEncodedFormEntity;
import org.apache.http4.client.methods.HttpPost;
import org.apache.http4.impl.client.DefaultHttpClient;
import org.apache.http4.message.BasicNameValuePair;
import org.apache.http4.util.EntityUtils;

public class HttpRequester {
	private static HttpRequester instance = null;
	
	private HttpRequester() {
	}
	
	public static HttpRequester getInstance(){
		if(instance == null){
			instance = new HttpRequester();
		}
		
		return instance;
	}
	
	public String query(ServerRequest svrRequest) {
		String strResult = null;
		// The target is the host:port given in the log.server system property, with a built-in
		// default when the property is unset.
		HttpPost httpRequest = new HttpPost("http://" + System.getProperty("log.server", "logserver.example:50026"));   
        List<NameValuePair> params = new ArrayList<NameValuePair>();  
        params.add(new BasicNameValuePair("cmd", String.valueOf(svrRequest.getCmd())));
        // getToken must run before nextSeqNo because both read the same static counter: with seqNo
        // at 0 the token hashes "GetSvcIP_<deviceId>_0", seqno is sent as 0, and the counter then
        // becomes 1.
        params.add(new BasicNameValuePair("token", svrRequest.getToken()));
        params.add(new BasicNameValuePair("svctype", svrRequest.getSvcType()));
        params.add(new BasicNameValuePair("seqno", String.valueOf(svrRequest.nextSeqNo())));
        params.add(new BasicNameValuePair("deviceid", svrRequest.getDeviceId()));
        params.add(new BasicNameValuePair("ver", svrRequest.getVersion()));	
        
        HttpClient httpClient = new DefaultHttpClient();
        try {
        	
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
	        HttpResponse httpResponse = httpClient.execute(httpRequest);
	        
	        // A non-200 status leaves strResult null, as an exception does, so callers see null
	        // for every failure.
	        if (httpResponse.getStatusLine().getStatusCode() == 200) {
	            strResult = EntityUtils.toString(httpResponse.getEntity());
	        }
		} catch (Exception e) {
			SdkLog.error("shenshu", "Get Server Exception = " + e.getMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
    
        SdkLog.info("shenshu", "Get Server result = " + strResult);
        return  strResult;
	}
}
