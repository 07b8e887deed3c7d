/*
 * Hosts one tag's pages and drives their loading. refreshLayout clears the old view, shows
 * loading, arms a 30-second timeout and starts a PageDataLoader. The loader fills categories,
 * pageData and pageTypes and posts messages that PageHandler turns into one LayoutParser page per
 * category, or into a single list page. The threadId counter tags each run so that an older run's
 * results are dropped, and display steps that need a parent are retried by delayed messages.
 */
package com.selsarix.x.app.hall.main.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selsarix.x.app.hall.HallActivity;
import com.selsarix.x.app.hall.R;
import com.selsarix.x.app.hall.main.pagecontrol.PageController;
import com.selsarix.x.app.hall.main.ui.category.CategoryView;
import com.selsarix.x.app.hall.parser.layoutparser.LayoutParser;
import com.selsarix.x.app.hall.view.widget.ToastManager;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.app.NetworkStateListener;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.uipackage.FocusLayout;
import com.selsarix.x.uipackage.focus.FocusView;
import com.selsarix.x.uipackage.generallayout.GeneralPageLayout;
import com.selsarix.x.uipackage.generallayout.view.CategoryData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于显示tag标签和数据信息的框体
 */
public class PageLayout extends FocusLayout implements NetworkStateListener {

	/**
	 * 区分主页面和次级页面的枚举类型
	 */
	public enum TitleType {
		HOME_PAGE,
		LIST_PAGE
	}

	PageController pageController = null;
	GeneralPageLayout contentLayout;
	TitleType titleType = TitleType.HOME_PAGE;
	Map<String, List<String>> pageData = null; //用于存放大bar的名称和数据
	Map<String, Integer> pageTypes = null; //用于储存大bar的data类型
	List<CategoryData> categories = null; //用于存放大bar标签
	String pageTitle;
	String listTitleId;
	List<LayoutParser> parsers = null;
	FocusView focusView = null;
	/**
	 * Allows one automatic retry of a failed load: refreshLayout sets it and reloadIfPending
	 * consumes it.
	 */
	private boolean pendingRefresh = true;
	private boolean connected = true;
	private TextView versionText;
	/**
	 * Set by the 1009 timeout so that a loader still waiting on the tag list drops its result;
	 * each new refresh resets it.
	 */
	boolean timedOut = false;
	String tagName = null; //用于记录传递的tag名称
	/**
	 * Title of the page already filled by 1002, which the 1003 loop skips; null means 1003 selects
	 * the first page itself.
	 */
	String selectedName = null;
	/**
	 * True once a page has been shown; a repeated refreshLayout of the loaded tag then only
	 * requests focus again.
	 */
	boolean dataReady = false;
	String tagPic = null;
	private CategoryView tagPanel = null;
	/**
	 * Must be a HallActivity, because the text and loading helpers cast it.
	 */
	Context context2;
	/**
	 * Load generation: refreshLayout increments it before each loader starts, and loader steps or
	 * messages with a different value are ignored. Example: refreshing tag A gives 1, and
	 * refreshing B before A returns gives 2, so run 1 stops at its next check.
	 */
	int threadId = 0;
	/**
	 * The handler is bound to the looper of the thread that constructs the layout, so every
	 * message from the worker is handled on that thread.
	 */
	Handler handler = new PageHandler(this);
	public PageLayout(Context context, TitleType type) {
		super(context);
		context2 = context;
		titleType = type;
		
		pageController = new PageController(context2);
		focusView = new FocusView(context2, R.drawable.tag_focus);
		
		versionText = new TextView(context2);
		versionText.setAlpha(0.1f);
		versionText.setTextSize(SelsarixApplication.getScaledTextSize(18));
		String versionName = "V" + SelsarixApplication.getVersionName();
		versionText.setText(versionName);
		
		SelsarixApplication.addNetworkStateListener(this);
	}

	/**
	 * 监听网络状态
	 */
	@Override
	public void onNetworkChanged(boolean bConnected) {
		connected = bConnected;
		Logger.log("PageLayout", "bConnected: " + bConnected + ", getChildCount: ");
		// Reloads only while no page data exists; after release pageController is null, so no
		// reload is requested.
		if(bConnected && pageController != null && (pageData == null || pageData.size() == 0)){
			handler.sendEmptyMessage(1005);
		}
	}
	
	/**
	 * 设置列表页ID
	 */
	public void setListTitleId(String ID) {
		listTitleId = ID;
	}
	
	/**
	 * 刷新标签下的数据
	 * @param name
	 */
	public void refreshLayout(String name){
		Logger.log("PageLayout", "refreshLayout : " + name);
		
		if (!MetaDataUtil.isNetworkConnected(context2)) {
			ToastManager.getInstance().showMessage(context2.getString(R.string.connect_Internet));			
        	Logger.log("PageLayout", "refreshLayout net disconnect.");
		}
		
		// The same tag with data already loaded is not fetched again; focus is requested after 100
		// ms if the pages are ready.
		if (tagName != null && tagName.equals(name) && pageData != null && pageData.size() > 0) {
			if (dataReady) {
				handler.sendEmptyMessageDelayed(1004, 100L);				
			}
			Logger.log("PageLayout", "return refreshLayout");
		} else {
			
			// Per-tag state is reset, and pendingRefresh is armed so that one failed load is
			// retried.
			tagName = name;
			tagPic = null;
			selectedName = null;
			timedOut = false;
			dataReady = false;
			pendingRefresh = true;
			
			hideText();
			
			if (focusView != null) {
				focusView.reset();
			}
			if (parsers != null) {
				parsers.clear();				
			}
			if (titleType == TitleType.HOME_PAGE) {
				if (tagPanel != null) {
					tagPanel.release();
					tagPanel = null;			
				}
			}
			// The old content layout is torn down here; a new one is built only when data arrives,
			// in onCategoryDataLoaded or the 1003 handler.
			if (contentLayout != null) {
				contentLayout.releaseResources();
				removeView(contentLayout);
				contentLayout.removeAllViews();
				contentLayout = null;			
			}
			
			if(isAttached()){
				showLoadingView();
			}else{
				handler.sendEmptyMessageDelayed(1006, 100L);						
			}
			// Any earlier timeout is cancelled first, so only one 1009 is pending for this
			// refresh.
			handler.removeMessages(1009);
			handler.sendEmptyMessageDelayed(1009, 30000L);
			
			threadId = threadId + 1;
			getRecommendData();
		}
		
	}
	
	/**
	 * Replaces the content layout with a new GeneralPageLayout, moves the shared focusView into it
	 * and binds pageController to it. Home pages get a new CategoryView, while list pages hide the
	 * category area. The version label is added last at scaled margins of 148 and 1025.
	 */
	final void rebuildLayout() {

		if (parsers != null) {
			parsers.clear();
		}	
		if (contentLayout != null) {
			contentLayout.releaseResources();
			removeView(contentLayout);
			contentLayout.removeAllViews();
			contentLayout = null;			
		}

		contentLayout = new GeneralPageLayout(context2);				
		contentLayout.getPagerLayout().addView(focusView);
		pageController.scrollHelper = focusView;
		pageController.resetPage(tagName);		
		pageController.setPager(contentLayout);		
		contentLayout.setCustomFocusCallBack(pageController);
		
		if (titleType == TitleType.HOME_PAGE) {
			if (tagPanel != null) {
				tagPanel.release();
				tagPanel = null;			
			}
			
			tagPanel = new CategoryView(context2);
			contentLayout.addCategoryView(tagPanel);
		} else {
			contentLayout.hideCategoryView();
		}

		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params1.leftMargin = SelsarixApplication.getScaledSize(148);
		params1.topMargin = SelsarixApplication.getScaledSize(1025);
		this.contentLayout.addView(versionText, params1);
        this.addView(this.contentLayout);
	}
	
	/**
	 * On resume: reloads the images that a Fresco shutdown dropped, then puts the focus back.
	 */
	public void init(){
		if (tagPanel != null) {
			tagPanel.resume();
		}
		if (pageController != null && contentLayout != null) {
			pageController.refreshPages();
		}
		restoreFocus();
	}

	/**
	 * set the focus
	 */
	public void restoreFocus(){
		if(pageController != null && contentLayout != null && contentLayout.totalPage > 0){
			pageController.restoreFocus();
			if (tagPanel != null) {
				tagPanel.restoreFocus();				
			}
		}
	}
	
	/**
	 * 异步获取推荐数据
	 */
	private void getRecommendData(){
		// The current generation is passed by value, so later refreshes do not change the value
		// this loader compares against.
		int newThreadId = threadId;
		com.selsarix.x.framework.utils.TaskExecutor.execute(new PageDataLoader(this, newThreadId));
		
	}

	/**
	 * 将返回的categorydata数据添加到显示中
	 */
	final void onCategoryDataLoaded() {
		Logger.log("PageLayout", "listCategoryData size =" + categories.size());
		
		rebuildLayout();
		
		if (tagPanel != null) {
			Logger.log("PageLayout", "mTagPic: " + tagPic);
			tagPanel.setTagPic(tagPic);				
		}
		
		if (parsers != null) {
			parsers.clear();
		} else {
			parsers = new ArrayList<LayoutParser>();
		}
		
		List<CategoryData> copyList = new ArrayList<CategoryData>();
		synchronized (categories) {
			copyList.addAll(categories);
		}
		
		for (CategoryData mdata : copyList) {
			Logger.log("PageLayout", "name =" + mdata.title);
			// Entries without a name or title get no page, so the parser list can be shorter than
			// categories; 1002 and 1003 look pages up by title among the added ones.
			if(mdata != null && mdata.name != null && mdata.title != null){
		        
				LayoutParser parser = new LayoutParser(context2);					
				parser.name = mdata.name;
				parser.title = mdata.title;
				parser.setItemFocusChangeListener(pageController);
				parser.setItemKeyEventListener(pageController);
				parser.setOnScrollEndListener(pageController);
				parser.setOnItemClickListener(pageController);
				parser.setIItemViewLoadoverListener(pageController);
				parser.setmFocusChangedEvent(focusView.focusChangedEvent);
				parsers.add(parser);
		        
	            contentLayout.addPage(parser);
			}			
		}
        copyList.clear();
        
        contentLayout.refreshPages();
        contentLayout.setCategoryKey(false);
	}
	
	
	final boolean isAttached(){
		return getParent() != null;
	}
	
	/**
	 * Handles 1010. On the first failure it clears tagName so that refreshLayout's same-tag
	 * shortcut cannot skip the reload, reloads, and then clears pendingRefresh, which the reload
	 * had set again. Example: a first failure reloads, and a second failure finds pendingRefresh
	 * false and schedules the error text through 1008.
	 */
	final void reloadIfPending(){
		if(pendingRefresh){
			hideLoading();
			String name1 = tagName;
	        tagName = null;
			refreshLayout(name1);
			pendingRefresh = false;
		}else{
			handler.sendEmptyMessageDelayed(1008, 500L);
		}
	}
	
	
	/**
	 * 显示错误信息
	 * @param msg
	 */
	void showErrorMessage(String msg){
		
		HallActivity mainActivity = (HallActivity) context2;
		mainActivity.showText(msg);

	}
	
	/**
	 * 隐藏Text信息
	 */
	private void hideText(){
		HallActivity mainActivity = (HallActivity) context2;
		mainActivity.hideText();
	}
		
	
	/**
	 * 显示Loading信息
	 */
	final void showLoadingView(){
		HallActivity mainActivity = (HallActivity) context2;
		mainActivity.showLoadingView();
	}
	
	/**
	 * 隐藏Loading信息
	 */
	final void hideLoading(){
		HallActivity mainActivity = (HallActivity) context2;
		mainActivity.hideLoadingView();
	}
	
	public void release(){
		// Pending messages and callbacks are removed first, so no queued step runs against the
		// fields that are nulled below.
		handler.removeCallbacksAndMessages(null);
		if(parsers != null){
			parsers.clear();
			parsers = null;
		}
		if(pageController != null){
			pageController.release();
			pageController = null;
		}
		if(contentLayout != null){
			contentLayout.releaseResources();
		}
		if(pageData != null){
			pageData.clear();
			pageData = null;			
		}
		if (pageTypes != null) {
			pageTypes.clear();
			pageTypes = null;
		}
		if (categories != null) {
			categories.clear();
			categories = null;
		}
		if(focusView != null){
			focusView = null;
		}
	    removeAllViews();
	    destroyDrawingCache();
	}
}
