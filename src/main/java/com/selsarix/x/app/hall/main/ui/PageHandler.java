/*
 * Turns the loader's numbered messages into UI work on its PageLayout, on the looper of the thread
 * that created the layout. Messages 1001 to 1003 carry a threadID and are ignored unless it equals
 * layout.threadId; they build the pages, fill the first loaded page, and then fill the rest. 1004,
 * 1006 and 1008 need the layout attached and repost themselves every 500 ms until it is. 1007,
 * 1009 and 1010 hide the loading view, report the timeout, and retry a failed load.
 */
package com.selsarix.x.app.hall.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selsarix.x.app.hall.parser.layoutparser.LayoutParser;
import com.selsarix.x.app.hall.parser.layoutparser.LayoutParser.LayoutType;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.uipackage.generallayout.view.BasePageItem;

import java.util.Iterator;
import java.util.List;

class PageHandler extends Handler{
	final PageLayout layout;
	PageHandler(PageLayout layout){
		this.layout = layout;
	}
	@Override
	public void dispatchMessage(Message msg) {
		// The superclass dispatch runs first, so callbacks still execute; a posted Runnable has
		// what 0 and falls to default.
		super.dispatchMessage(msg);

		switch (msg.what) {
		case 1001: {
			//成功获取category数据，移除超时判断：
			layout.handler.removeMessages(1009);
			Bundle bundle = msg.getData();
			// A missing threadID reads as 0, which never matches, because refreshLayout increments
			// threadId before any loader starts.
			if (bundle == null || bundle.getInt("threadID", 0) != layout.threadId) {
				Logger.log("PageLayout", "GET_CATEGORY thread not equal");
				break;
			}
			layout.onCategoryDataLoaded();
			break;
        }
		case 1002: {
			Bundle bundle = msg.getData();
			if (bundle == null || layout.parsers == null || bundle.getInt("threadID", 0) != layout.threadId) {
				Logger.log("PageLayout", " GET_FIRSTROOTJSON thread not equal");
				break;
			}
			// selectIndex counts the parsers before the one whose title matches name; with titles
			// A, B, C and name B it ends at 1, and with no match it equals the parser count.
			int selectIndex = 0;
			int pageType = bundle.getInt("pageType", 0);
			String pageViewName = bundle.getString("name", " ");
			List<String> json1 = bundle.getStringArrayList("pageJson");
			Iterator<LayoutParser> it = layout.parsers.iterator();
			while(it.hasNext()){
				BasePageItem basePageItem = it.next();
				if(!pageViewName.equals(basePageItem.title)){
					selectIndex++;
					continue;
				}
				LayoutParser parser = (LayoutParser) basePageItem;
				if(parser == null){
					continue;
				}
				
				if (pageType == 2) { //如果将data中成员的type设置为2，则代表该data的类型为listdata
					parser.setLayoutType(LayoutType.LIST_PAGE);					
				} else {
					parser.setLayoutType(LayoutType.HOME_PAGE);					
				}
				parser.setData(json1);
				// selectedName marks this page as already filled, so the 1003 loop skips it.
				layout.selectedName = pageViewName;
				break;
			}
			// Shows the matched page, then 1004 moves focus into it and 1007 hides loading;
			// dataReady lets a later refreshLayout of the same tag only request focus.
			layout.contentLayout.setClickChangePager(false);
			layout.contentLayout.setCurrentPage(selectIndex);
			layout.handler.sendEmptyMessage(1004);
			layout.dataReady = true;
			layout.handler.sendEmptyMessage(1007);
			
			break;
		}
		case 1003:{
			Bundle bundle = msg.getData();
			// A list page has no tabs (1001), so its parsers and layout come here.
			if (bundle == null || layout.parsers == null && layout.titleType == PageLayout.TitleType.HOME_PAGE
					|| bundle.getInt("threadID", 0) != layout.threadId) {
				break;
			}
			
			if(layout.titleType == PageLayout.TitleType.HOME_PAGE){
				Iterator<LayoutParser> it = layout.parsers.iterator();
				while(it.hasNext()){
					BasePageItem basePageItem = it.next();
					LayoutParser parser = (LayoutParser) basePageItem;
					if(basePageItem == null || parser == null || basePageItem.title.equals(layout.selectedName)){
						continue;
					}
										
					// Type 2 selects a list layout; a title missing from pageTypes gets the home
					// layout.
					if (layout.pageTypes.containsKey(basePageItem.title) && layout.pageTypes.get(basePageItem.title) == 2) {					
						parser.setLayoutType(LayoutType.LIST_PAGE);
					} else {
						parser.setLayoutType(LayoutType.HOME_PAGE);
					}
					if (layout.pageData.containsKey(basePageItem.title)) {
						List<String> json = layout.pageData.get(basePageItem.title);
						parser.setData(json);						
					} else {
						TextView textView = new TextView(layout.context2);
						textView.setTextSize(SelsarixApplication.getScaledTextSize(40));
						textView.setText("数据接收错误");
						parser.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));						
					}
				}
				// selectedName is still null when 1002 matched no parser or was dropped by its
				// guard, so the first page is selected here instead.
				if (layout.selectedName == null) {
					Logger.log("PageLayout", "REQUEST_FOCUS");
					layout.contentLayout.setClickChangePager(false);
					layout.contentLayout.setCurrentPage(0);
					layout.handler.sendEmptyMessage(1004);	
					
					layout.dataReady = true;				
					layout.handler.sendEmptyMessage(1007);
				}
			} else if (layout.titleType == PageLayout.TitleType.LIST_PAGE) {
				// A list page gets a fresh layout with one parser, wired to the same
				// pageController listeners as the home pages, and filled from the pageData entry
				// keyed by pageTitle.
				layout.rebuildLayout();
				layout.contentLayout.setTitle(layout.pageTitle);
				LayoutParser parser = new LayoutParser(layout.context2);					
				parser.name = layout.listTitleId;
				parser.title = layout.pageTitle;
				parser.setLayoutType(LayoutType.LIST_PAGE);
				parser.setItemFocusChangeListener(layout.pageController);
				parser.setItemKeyEventListener(layout.pageController);
				parser.setOnScrollEndListener(layout.pageController);
				parser.setOnItemClickListener(layout.pageController);
				parser.setIItemViewLoadoverListener(layout.pageController);
				parser.setmFocusChangedEvent(layout.focusView.focusChangedEvent);
				List<String> json = layout.pageData.get(layout.pageTitle);
				parser.setData(json);						
				layout.contentLayout.addPage(parser);
				layout.contentLayout.setClickChangePager(false);
				layout.contentLayout.setCurrentPage(0);
				layout.handler.sendEmptyMessageDelayed(1004, 1000L);
				layout.dataReady = true;
				layout.handler.sendEmptyMessage(1007);
			}
			break;
		}
		case 1004: {
			Logger.log("PageLayout", "isHasParent : "+layout.isAttached());
			if (layout.isAttached()) {
				layout.focusView.showFocus();
				layout.pageController.onPagerFocusRequest(KeyEvent.KEYCODE_DPAD_DOWN);
				layout.contentLayout.setCategoryKey(true);
			} else {
				layout.handler.sendEmptyMessageDelayed(1004, 500L);
			}
			break;
		}
		case 1005: {
			// Reconnected with no page data yet: loads the tag again.
			layout.refreshLayout(layout.tagName);
			break;
		}
		case 1006: {
			if(layout.isAttached()){
				layout.showLoadingView();					
			}else{
				layout.handler.sendEmptyMessageDelayed(1006, 500L);
			}
			break;
		}
		case 1007: {
			// Cancelling 1006 keeps a loading view that is still waiting for attachment from
			// appearing after data has arrived.
			layout.handler.removeMessages(1006);
			if(layout.isAttached()){
				layout.hideLoading();				
			}
			break;
		}
		case 1008: {
			if(layout.isAttached()){
    			layout.showErrorMessage("数据接收错误");
			}else{
				layout.handler.sendEmptyMessageDelayed(1008, 500L);
			}
			break;
		}
		case 1009: {
			// Posted 30 s after refreshLayout unless 1001 or 1010 cancels it; it carries no
			// threadID, and timedOut makes the loader drop late tag data.
			layout.timedOut = true;
			layout.hideLoading();
			layout.showErrorMessage("数据接收超时，请退出重试。");
			break;
		}
		case 1010: {
			// Clears the pending loading, error and timeout messages; reloadIfPending then either
			// reloads once or schedules the error text.
			layout.handler.removeMessages(1008);
			layout.handler.removeMessages(1006);
			layout.handler.removeMessages(1009);
			layout.reloadIfPending();
			break;
		}
		default:
			break;
		}
	}
	
}
