/*
 * Methods RestCommunicator recognises; only POST sends a request, while GET yields a 405 result.
 */
package com.obbetia.logsdk.http;

enum HttpMethod {
    POST,GET
}
