/*
 * Forwards WebView progress and title callbacks to a WebEventListener after the default handling
 * has run.
 */
package com.selsarix.x.app.hall.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class HallWebChromeClient extends WebChromeClient {

	private WebEventListener listener = null;

	/**
	 * The listener is dereferenced on every callback without a check, so it must not be null.
	 */
	public HallWebChromeClient(WebEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		listener.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		listener.onReceivedTitle(view, title);
	}
}
