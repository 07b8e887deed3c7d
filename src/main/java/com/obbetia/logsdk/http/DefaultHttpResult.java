/*
 * Member-less subclass behind HttpResult.DEFAULT, keeping status 200 and null data.
 */
package com.obbetia.logsdk.http;

final class DefaultHttpResult extends HttpResult {

}
