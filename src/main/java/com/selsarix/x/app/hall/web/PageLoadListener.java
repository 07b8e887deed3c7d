/*
 * Callback for the start and the finish of a page load in a WebView.
 */
package com.selsarix.x.app.hall.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface PageLoadListener{
	public void onPageStarted(WebView view, String url, Bitmap favicon);
	public void onPageFinished(WebView view, String url);
}
