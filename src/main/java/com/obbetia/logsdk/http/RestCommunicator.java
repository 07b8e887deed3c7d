/*
 * Turns a log upload into an HttpResult without ever throwing: it posts the params to a server URL
 * through a new HttpTransport and maps each kind of failure to a result status.
 */
package com.obbetia.logsdk.http;

import java.net.SocketTimeoutException;
import java.util.List;

public class RestCommunicator {

    protected String baseUrl;
    protected String method;

    public RestCommunicator() {
        // Host comes from the log.server system property, defaulting to log.example; send appends
        // the action, e.g. "TV" from LogClient.
        this.baseUrl = System.getProperty("log.server", "log.example") + "/logaccesshttp/rest/logpack/";
        this.method = HttpMethod.POST.toString();
    }

    public HttpResult send(String action, List<HttpParam> params) {
        HttpResult result = null;
        HttpTransport httpClient = new HttpTransport();

        String body = "";
        try {
            // An unknown method name makes valueOf throw IllegalArgumentException, which the last
            // catch turns into a 700 result.
            switch (HttpMethod.valueOf(this.method.toUpperCase())) {
                case POST:
                    body = httpClient.post(this.baseUrl + action, params);
                    result = new HttpResult(body);
                    break;
                default:
                    result = new HttpResult(405, "Method Not Allowed : " + this.method + "' is not supported.");
                    break;
            }
        } catch (HttpException ex) {
            System.out.println("HttpException :: " + ex.statusCode + " -- " + ex.reasonPhrase);
            if (ex.statusCode != 404) {
                System.out.println(ex.message);
            }
            result = new HttpResult(ex.statusCode, ex.reasonPhrase);
        } catch (SocketTimeoutException ex) {
            ex.printStackTrace();
            // 600 marks a socket timeout and 700 any other failure, neither being a real HTTP
            // status; the exception message becomes the reason.
            result = new HttpResult(600, ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            result = new HttpResult(700, ex.getMessage());
        }
        return result;
    }
}
