/*
 * Outcome of one log upload: either a response body held as data, or a status code and reason with
 * data left null.
 */
package com.obbetia.logsdk.http;

import com.obbetia.logsdk.util.JsonHelper;

public class HttpResult {
    static HttpResult DEFAULT = new DefaultHttpResult();

    /**
     * Defaults to 200, so results built from a body report 200.
     */
    private int statusCode = 200;
    private String reasonPhrase = "";

    private Object data;//JSON

    protected HttpResult() {

    }

    public HttpResult(int statusCode, String reasonPhrase) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    public HttpResult(Object data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        // Returns an empty string for null or empty data, as in error results; otherwise the text
        // is parsed as JSON into a String.
        return data != null && !data.toString().equals("") ? JsonHelper.getInstance().parseJson(data.toString(), String.class) : "";
    }
}
