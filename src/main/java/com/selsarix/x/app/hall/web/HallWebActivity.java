/*
 * Shows one web page, taken from the launching intent's data URI, in a WebView with a thin
 * progress bar above it. The chrome and view clients report back through WebEventListener and
 * PageLoadListener. Progress of 35 or more becomes a Message for ProgressHandler, which reads the
 * package-private fields loading, screenWidth, progressBar, progressHead and progressLayout to
 * size the bar. onPageStarted and onPageFinished toggle loading, so the bar only grows while a
 * page is in flight, and Back walks the page history before finishing.
 */
package com.selsarix.x.app.hall.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.view.widget.ToastManager;
import com.selsarix.x.framework.app.SelsarixApplication;

public class HallWebActivity extends Activity  implements WebEventListener,PageLoadListener{

	private LinearLayout webContainer;
	private LinearLayout contentLayout;
	private Context appContext = null;
	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hallweb);

		// Runs before any page loads because ProgressHandler scales both bar widths by
		// screenWidth.
		measureScreen();
		appContext = SelsarixApplication.getContext();
				
		webContainer = (LinearLayout)findViewById(R.id.webpage);
		// Must be found before initProgressViews, which adds the two images to this layout.
		progressLayout = (LinearLayout)findViewById(R.id.progresslayout);
		contentLayout = (LinearLayout)findViewById(R.id.ll);

		initProgressViews();
		String url = getTargetUrl();
		contentLayout.addView(createWebView(url));
	}
	
	private void measureScreen(){
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = 	wm.getDefaultDisplay().getWidth();	
	}
	
	/**
	 * Package-private so ProgressHandler can resize and hide these views directly.
	 */
	ImageView progressBar = null;
	ImageView progressHead = null;
	LinearLayout progressLayout;
	int screenWidth = 0;
	private void initProgressViews(){
		progressBar= new ImageView(appContext);
		progressHead = new ImageView(appContext);
		progressBar.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.progress_bar));
		progressHead.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.progress_head));
		
		progressLayout.addView(progressBar);
		progressLayout.addView(progressHead);
	}
	
	/**
	 * With no data URI, or an empty one, a toast is shown and "" is returned, which createWebView
	 * still loads.
	 */
	private String getTargetUrl(){
		String url = "";
		Intent it = this.getIntent();
		Uri uri = it.getData();
		if(uri==null || uri.toString().equals("")){
			ToastManager.getInstance().showMessage("访问的网站地址为空！");
		}else{
			url = uri.toString();
		}
		return url;
	}
	
	private WebView createWebView(String url){
		// The WebView and its settings are built only once; later calls just load the new URL into
		// the same instance and return it.
		if(webView==null){
			webView = new WebView(appContext);
			webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setAllowFileAccess(false);
			settings.setUseWideViewPort(true);   
			settings.setLoadWithOverviewMode(true);  
			settings.setDomStorageEnabled(true);
			//模拟ipad让web去认为请求的移动端平板设备
			String ipad = "Mozilla/5.0 (iPad; CPU OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9A334 Safari/7534.48.3" ;
			settings.setUserAgentString(ipad);
			webView.setWebChromeClient(new HallWebChromeClient(this));
			webView.setWebViewClient(new HallWebViewClient(this));
		}
        webView.loadUrl(url);
        webView.requestFocus(); 
        return webView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.webView = null;
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		System.exit(0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first and finishes only when there is none left. The key
		// event is consumed when the WebView goes back, and otherwise passed on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(webView!=null && webView.canGoBack()){
				webView.goBack();
				return true;
			}else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Progress below 35 is dropped, so the bar first appears at 35 percent.
		if(progress>=35){
			Log.d("hallweb", "onProgressChanged  progress:"+progress);
			Message msg = new Message();
			msg.what = progress;
			progressHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Created along with the activity, so it is tied to the looper of the thread that constructs
	 * the activity and handles progress messages on that thread.
	 */
	private Handler progressHandler = new ProgressHandler(this);

	@Override
	public void onReceivedTitle(WebView view, String title) {
		
	}
	
	/**
	 * Starts true so that progress reported before the first onPageStarted still moves the bar.
	 */
	boolean loading = true;
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		loading = true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		loading = false;
	}
}
