/*
 * Performs one POST of a JSON body over HTTP with a fresh Apache HttpClient and returns the
 * response body as a string. post builds the request and passes the response to handleResponse,
 * which stores status, reason and body in instance fields. handleResponse throws HttpException for
 * non-2xx statuses, and for 301, 302, 303 and 307 it calls followRedirect, which issues a GET and
 * re-enters handleResponse. post returns whatever body the last response with an entity left in
 * result, so a redirected call yields the final target's body. Each client is shut down in a
 * finally block after its request.
 */
package com.obbetia.logsdk.http;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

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

public class HttpTransport {
    /**
     * Body of the most recent response that had an entity; followRedirect overwrites it and post
     * returns it, and nothing here resets it between calls.
     */
    protected String result;

    private int statusCode;
    private String reasonPhrase;

    /**
     * Counts redirects followed by this instance and is reset only when the limit is exceeded;
     * RestCommunicator.send builds a new transport per call, so there it starts at 0.
     */
    private int redirectCount = 0;

    /**
     * Milliseconds (10000 = 10 s) applied to each client through configure; being static, a change
     * affects every later request of every instance.
     */
    public static int connectTimeout = 10000;
    public static int socketTimeout = 10000;

    public String post(String action, List<HttpParam> params) throws Exception {

        URIBuilder builder = new URIBuilder();
        // Adds a trailing slash when missing, e.g. "log.example/logaccesshttp/rest/logpack/TV"
        // becomes ".../logpack/TV/".
        String urls = action + (action.endsWith("/") ? "" : "/");
        String postparam = "";
        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();

        // Only the first param's value becomes the body; a null value, an empty list or a null
        // list all send an empty body.
        if (params != null && params.size() > 0) {
            nvps.add(new BasicNameValuePair("", (params.get(0).value == null ? "" : params.get(0).value.toString())));
            postparam += (params.get(0).value == null ? "" : params.get(0).value);
        }
        builder.setScheme("http").setHost(urls).setPath("");
        URI uri = null;
        uri = builder.build();
        HttpClient httpClient = new DefaultHttpClient();
        this.configure(httpClient, connectTimeout, socketTimeout);

        HttpPost httpPost = new HttpPost(uri);

        System.out.println("alice Send URL :: " + uri.toString() + " ; Param :: " + postparam);
        httpPost.setHeader("Content-Type", "application/json;charset=utf-8");
        //UTF-8
        httpPost.setEntity(new StringEntity(postparam, "UTF-8"));

        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            this.handleResponse(httpResponse, httpResponse.getEntity());
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs whether the request returned or threw, so the one-off client is always shut
            // down.
            this.release(httpClient);
        }

        return this.result;
    }

    /**
     * Redirects are fetched with GET on a fresh client, whatever the original method. Errors here
     * are logged and rethrown.
     */
    private String followRedirect(String url) throws Exception {
        HttpClient httpClient = new DefaultHttpClient();
        this.configure(httpClient, connectTimeout, socketTimeout);
        HttpGet get = new HttpGet(url);
        System.out.println(" ************** Redirect GET ******************");
        System.out.println("URL :: " + url);
        try {
            HttpResponse httpResponse = httpClient.execute(get);

            // Re-entering handleResponse lets a redirect target redirect again or throw for
            // non-2xx, with redirectCount shared across hops.
            this.handleResponse(httpResponse, httpResponse.getEntity());
        } catch (HttpException ex) {
            System.out.println("HttpException :: " + ex.statusCode + " -- " + ex.reasonPhrase);
            if (ex.statusCode != 404) {
                System.out.println(ex.message);
            }
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            this.release(httpClient);
        }

        return this.result;
    }

    /**
     * 处理请求响应
     */
    protected void handleResponse(HttpResponse response, HttpEntity entity) throws Exception {
        // Status and reason are always read; the body is refreshed only when there is an entity.
        this.statusCode = response.getStatusLine().getStatusCode();
        this.reasonPhrase = response.getStatusLine().getReasonPhrase();
        // The body is read before the status check so an HttpException carries the error body;
        // with no entity the previous result stays in place.
        if (entity != null) {
            try {
                this.result = EntityUtils.toString(entity, "UTF-8");
                EntityUtils.consume(entity);
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        // Only 301, 302, 303 and 307 count as redirects. Any other status outside 2xx throws
        // HttpException.
        if (this.statusCode == 302
                || this.statusCode == 301
                || this.statusCode == 303
                || this.statusCode == 307) {
            //3xx:redirect
            if (redirectCount > 3) {
                // Reached on a fifth consecutive redirect: hops seen at counts 0, 1, 2 and 3 were
                // followed, leaving 4, and resetting lets this instance redirect again later.
                redirectCount = 0;
                throw new HttpException(this.statusCode, this.reasonPhrase, this.result);
            } else {
                redirectCount += 1;
                Header firstHeader = response.getFirstHeader("location");
                // Without a non-empty location header, the redirect is neither followed nor
                // treated as an error, and result keeps the 3xx body.
                if (firstHeader != null) {
                    String location = firstHeader.getValue();
                    if (location != null && !location.equals("")) {
                        // The returned body is ignored because followRedirect has already stored
                        // it in result, which post returns.
                        this.followRedirect(location);
                    }
                }
            }
        } else if (this.statusCode < 200 || this.statusCode >= 300) {
            throw new HttpException(this.statusCode, this.reasonPhrase, this.result);
        }
    }

    protected void configure(HttpClient httpClient, int connectTimeout, int socketTimeout) {
        // HttpClient 4 parameter keys for connection and socket timeouts, both in milliseconds.
        httpClient.getParams().setParameter("http.connection.timeout", connectTimeout);
        httpClient.getParams().setParameter("http.socket.timeout", socketTimeout);
    }

    protected void release(HttpClient httpClient) {
        if (httpClient != null) {
            // Shutting down the connection manager closes whatever connections this one-off client
            // opened.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
