/*
 * Sends one named action to a fixed service address over HTTP POST or GET and wraps the reply or
 * failure in a RestCallResult. The request method belongs to each instance, defaults to POST and
 * changes only through setRequestMethod. syncCallFunc reads it on every call and creates a fresh
 * XSHttpClient each time, so no connection state is kept between calls.
 */
package com.obbetia.webSDK.webservice;

import com.obbetia.webSDK.webservice.XRestClient.CallParam;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

public class XRestCommunicator
{

    private String entryPoint = "";
    private String requestMethod = "";
    
    public XRestCommunicator(String address)
    {
        entryPoint = address;
        requestMethod = HttpMethod.POST.toString();
    }

    /**
     * Sets the request method; only POST and GET are accepted.
     * 
     * @param method
     */
    public void setRequestMethod(String method)
    {
    	// Case-insensitive, so get becomes GET; any other value leaves the current method
    	// unchanged.
    	String httpMethod = method.toUpperCase();
    	if ( httpMethod.equals(HttpMethod.POST.toString()) || httpMethod.equals(HttpMethod.GET.toString()) )
		{
    		requestMethod = httpMethod;
		}
    }
    
    public RestCallResult syncCallFunc(String actionName, List<CallParam> params)
    {
        String res = "";
        RestCallResult ret;
        XSHttpClient client = new XSHttpClient();
        
        try
        {
        	// setRequestMethod filters out other values, so only POST or GET reaches valueOf.
        	HttpMethod method = HttpMethod.valueOf(requestMethod.toUpperCase());
        	switch (method)
        	{
				case POST:		
				{
					// Changes entryPoint itself, so the slash is added once and kept for later
					// calls; parameters travel in the body, not the URL.
					entryPoint += ( entryPoint.endsWith("/") == true ? "" : "/" );
		            //post
		            res = client.sendPostRequest(entryPoint + actionName, params);
					break;
				}
				case GET:
				{
					String address = entryPoint + ( entryPoint.endsWith("/") == true ? "" : "/" ) + actionName;
			        String temp = "";
			        // Builds name=value& pairs with UTF-8 URL-encoded values, skipping null
			        // entries and sending a null value as empty; _s set to "a b" and x=1 give
			        // _s=a+b&x=1&, trailing ampersand included.
			        for (int i = 0; i < params.size(); i++) {
			        	if(params.get(i)==null)continue;
			            String value = params.get(i).value == null ? "" : params.get(i).value.toString();
			            temp += params.get(i).name + "=" + URLEncoder.encode(value, "UTF-8") + "&";
			        }
			        // The question mark goes on the address, and the query string is passed
			        // separately for XSHttpClient to join.
			        address += "?";
					res = client.sendGetRequest(address, temp);
					break;
				}
				default:
				{
					return new RestCallResult(405, "Method Not Allowed : " + requestMethod + "' is not supported.");
				}
        	}
	        
            ret = new RestCallResult(res);
        }
		catch (HttpException e) {
			// An HTTP error status becomes a result carrying that status and reason phrase; the
			// response body is printed except for 404.
			System.out.println("HttpException :: "+e.statusCode+" -- "+ e.reasonPhrase);
			if (e.statusCode!=404) {			
				System.out.println(e.message);
			}
			ret = new RestCallResult(e.statusCode,e.reasonPhrase);
		}
        catch (SocketTimeoutException e)
        {
        	e.printStackTrace();
            // Socket timeouts map to code 600, and any other failure below maps to 700.
            ret = new RestCallResult(600, e.getMessage());
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            ret = new RestCallResult(700, e.getMessage());
        }

        return ret;
    }

    enum HttpMethod
    {
        POST, GET
    }
     
}
