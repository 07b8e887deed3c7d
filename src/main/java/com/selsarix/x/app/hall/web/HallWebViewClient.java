/*
 * Passes page start and finish events from the WebView to a PageLoadListener and logs and toasts
 * load errors. Everything else keeps WebViewClient's default behaviour.
 */
package com.selsarix.x.app.hall.web;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selsarix.x.app.hall.view.widget.ToastManager;
import com.elraro.media.api.MediaLogger;

public class HallWebViewClient extends  WebViewClient{
	
	PageLoadListener pageLoadListener = null;
	
	/**
	 * Used on every page event without a null check, so a listener is required.
	 */
	public HallWebViewClient(PageLoadListener pageLoadListener){
		this.pageLoadListener = pageLoadListener;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returns the default false, so the WebView itself loads links clicked inside the page.
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		pageLoadListener.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		pageLoadListener.onPageFinished(view, url);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// The failure description is logged and a toast is shown before the default error handling
		// runs.
		MediaLogger.log("web", "onReceivedError description: "+description);
		ToastManager.getInstance().showMessage("加载网页失败!");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);		
	}
	
	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}
}
