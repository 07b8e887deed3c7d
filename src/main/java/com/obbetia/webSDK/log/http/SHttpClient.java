/*
 * Performs single HTTP requests with Apache HttpClient. Each public send builds a URI, creates a
 * new DefaultHttpClient with the static timeouts and executes. It passes the response to
 * getResponse, then shuts the client down in finally. getResponse stores status and body in
 * instance fields, follows redirects through sendGet and throws HttpException for non-2xx codes.
 * The send methods return the responseContent field, so the caller gets whatever the last response
 * in the chain left there; @SneakyThrows lets checked exceptions pass out undeclared.
 */
package com.obbetia.webSDK.log.http;

import com.obbetia.webSDK.webservice.HttpException;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http4.Header;
import org.apache.http4.HttpEntity;
import org.apache.http4.HttpResponse;
import org.apache.http4.client.HttpClient;
import org.apache.http4.client.methods.HttpGet;
import org.apache.http4.client.methods.HttpPost;
import org.apache.http4.client.utils.URIBuilder;
import org.apache.http4.entity.StringEntity;
import org.apache.http4.impl.client.DefaultHttpClient;
import org.apache.http4.message.BasicNameValuePair;
import org.apache.http4.util.EntityUtils;

/**
 * @brief http客户端
 */

public class SHttpClient {

    /**
     * Static and non-final, in milliseconds: changing these affects every later request from any
     * instance.
     */
    public static int CONNECTION_TIMEOUT = 10000;//连接超时10s
    public static int SO_TIMEOUT = 10000;//读取超时10s

    /**
     * Left unchanged when a response has no entity, so it can still hold an earlier body or null.
     */
    protected String responseContent;

    private int statusCode;
    private String reasonPhrase;

    /**
     * Counts redirects on this instance and is reset only when the limit is hit, so it carries
     * over between requests made by the same object.
     */
    private int redirectCount = 0;


    /**
     * host and action become the host and path of an http URI; the body of the response, or of the
     * last redirect, is returned.
     */
    @SneakyThrows
    public String sendGetRequest(String host, String action) {

        URIBuilder uriBuilder = new URIBuilder();
        uriBuilder.setScheme("http").setHost(host).setPath(action);

        URI httpUri = uriBuilder.build();
        HttpClient httpClient = new DefaultHttpClient();
        setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
        HttpGet httpGet = new HttpGet(httpUri);
        System.out.println(" ************** GET ******************");
        System.out.println("URL :: " + httpUri);
        try {
            HttpResponse response = httpClient.execute(httpGet);
            getResponse(response, response.getEntity());
        } catch (Exception e) {
            throw e;
        } finally {
            close(httpClient);
        }
        return responseContent;
    }


    /**
     * Only the first parameter's value is sent, as the raw body with a JSON content type; a null
     * value or an empty list sends an empty body. The whole host string, with a trailing slash
     * ensured, is passed as the URI host and the path is left empty.
     */
    @SneakyThrows
    public String sendPostRequest(String host, List<RestClient.CallParam> params) {
        URIBuilder uriBuilder = new URIBuilder();
        String action = "";
        host += (host.endsWith("/") ? "" : "/");
        List<BasicNameValuePair> nvPairs = new ArrayList<BasicNameValuePair>();
        String paramsString = "";
        if (params != null && params.size() > 0) {
            BasicNameValuePair nameValuePair = new BasicNameValuePair(
                    "",
                    params.get(0).value == null ? "" : params.get(0).value.toString()
            );
            nvPairs.add(nameValuePair);
            paramsString += (params.get(0).value == null ? "" : params.get(0).value);
        }

        uriBuilder.setScheme("http").setHost(host).setPath(action);

        URI httpUri = uriBuilder.build();
        HttpClient httpClient = new DefaultHttpClient();
        this.setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
        HttpPost httpPost = new HttpPost(httpUri);

        System.out.println(" ************** POST ******************");
        System.out.println("URL :: " + httpUri.toString());
        System.out.println("Param :: " + paramsString);

        httpPost.setHeader("Content-Type", "application/json;charset=utf-8");
        StringEntity se = new StringEntity(paramsString, "UTF-8");

        httpPost.setEntity(se);
        try {
            HttpResponse response = httpClient.execute(httpPost);
            getResponse(response, response.getEntity());
        } catch (Exception e) {
            throw e;
        } finally {
            close(httpClient);
        }
        return responseContent;
    }


    /**
     * A failure is printed and then rethrown.
     */
    @SneakyThrows
    private String sendGet(String url) {
        HttpClient httpClient = new DefaultHttpClient();
        this.setTimeout(httpClient, CONNECTION_TIMEOUT, SO_TIMEOUT);
        HttpGet httpGet = new HttpGet(url);
        System.out.println(" ************** Redirect GET ******************");
        System.out.println("URL :: " + url);
        try {
            HttpResponse response = httpClient.execute(httpGet);
            // Going through getResponse again lets a redirect chain continue, sharing the same
            // redirectCount.
            getResponse(response, response.getEntity());
        } catch (Exception ex) {
            if (ex instanceof HttpException) {
                HttpException httpEx = (HttpException) ex;
                System.out.println("HttpException :: "
                        + httpEx.statusCode + " -- " + httpEx.reasonPhrase);
                if (httpEx.statusCode != 404) {
                    System.out.println(httpEx.message);
                }
            } else {
                ex.printStackTrace();
            }
            throw ex;
        } finally {
            close(httpClient);
        }
        return responseContent;
    }

    /**
     * Status and body are read first, so the HttpException thrown for an error status can carry
     * the body.
     */
    @SneakyThrows
    protected void getResponse(HttpResponse response, HttpEntity entity) {

        statusCode = response.getStatusLine().getStatusCode();
        reasonPhrase = response.getStatusLine().getReasonPhrase();
        if (entity != null) {
            responseContent = EntityUtils.toString(entity, "UTF-8");
            EntityUtils.consume(entity);
        }

        // Redirects are followed with a GET to the Location header, and that response body
        // replaces responseContent. Counts 0 to 3 continue; past that the count resets and
        // HttpException is thrown. Failures inside the redirected GET are logged there and then
        // rethrown.
        if (statusCode == 302 || statusCode == 301 || statusCode == 303 || statusCode == 307) {
            if (redirectCount > 3) {
                redirectCount = 0;
                throw new HttpException(statusCode, reasonPhrase, responseContent);
            }
            // 多次跳转，只获取第一个链接
            redirectCount++;
            Header head = response.getFirstHeader("location");
            // A missing or empty Location header ends the chain without error, and the 3xx body is
            // returned.
            if (head != null) {
                String url = head.getValue();
                if (url != null && !url.equals("")) {
                    sendGet(url);
                }
            }
        } else if (statusCode < 200 || statusCode >= 300) {
            // 1xx codes, other 3xx codes, 4xx and 5xx all throw; only 2xx and the four redirect
            // codes pass.
            throw new HttpException(statusCode, reasonPhrase, responseContent);
        }

    }

    protected void setTimeout(HttpClient httpClient, int connectTimeout, int socketTimeout) {

        // Values are milliseconds, 10000 by default.
        httpClient.getParams().setParameter("http.connection.timeout", connectTimeout);
        httpClient.getParams().setParameter("http.socket.timeout", socketTimeout);

    }

    protected void close(HttpClient httpClient) {
        if (httpClient != null) {
            // Shutting down the connection manager releases this request's connections; no client
            // is reused.
            httpClient.getConnectionManager().shutdown();
        }
    }

}
