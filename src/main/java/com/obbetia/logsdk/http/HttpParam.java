/*
 * Named value handed to HttpTransport.post, which reads only the first param's value as the POST
 * body; name and client are just carried along.
 */
package com.obbetia.logsdk.http;

public class HttpParam {
    final LogClient client;
    public String name;
    public Object value;

    public HttpParam(LogClient client, String name, Object value) {
        this.client = client;
        this.name = "";
        this.value = null;
        this.name = name;
        this.value = value;
    }
}
