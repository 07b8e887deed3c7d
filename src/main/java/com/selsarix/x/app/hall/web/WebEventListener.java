/*
 * Callback for WebView load progress and for received page titles.
 */
package com.selsarix.x.app.hall.web;

import android.webkit.WebView;

public interface WebEventListener{
	public void onProgressChanged(WebView view, int newProgress);
	public void onReceivedTitle(WebView view, String title);
}
