/*
 * Fetches a page's data from the content service on a worker thread and reports each stage to the
 * layout's handler. For a home page it first loads the tag list for tagName, publishes it as
 * layout.categories and posts 1001. It then loads up to four items per category, posting 1002 for
 * the first category with data and 1003 once pageData and pageTypes hold all results. For a list
 * page it loads one content set for listTitleId and posts only 1003. Before each write or message
 * it compares its threadId with layout.threadId and stops if a newer refresh has started.
 */
package com.selsarix.x.app.hall.main.ui;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.alibaba.fastjson.JSONObject;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.framework.utils.UriBuilder;
import com.selsarix.x.service.litecontent.LiteContentClient;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_Content;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_TagList;
import com.selsarix.x.uipackage.generallayout.view.CategoryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从内容服务中获取数据，区分了获取大bar数据和列表页数据
 */
class PageDataLoader implements Runnable {
	final PageLayout layout;
	final int threadId;
	PageDataLoader(PageLayout instance, int threadID){
		this.layout = instance;
		this.threadId = threadID;
	}
	@Override
	public void run() {
		
		Logger.log("PageLayout", "threadId: "+threadId);
		Map<String, List<String>> newList = new HashMap<String, List<String>>();
		Map<String, Integer> newTypes = new HashMap<String, Integer>();
		List<CategoryData> listCategoryData = new ArrayList<CategoryData>();
		
		if(layout.titleType == PageLayout.TitleType.HOME_PAGE){
			//获取大bar数据
			UriBuilder uri = UriBuilder.create("store://com.selsarix.hall/tagdata");
        	uri.appendParam("name", layout.tagName);
        	
        	try {
        		Logger.log("PageLayout", "start get tag data.");
				String s = LiteContentClient.getService().getContent(uri.toString());
				Logger.log("PageLayout", "newThreadId = " + layout.threadId + ", threadId: " + threadId);
				// A newer refresh incremented layout.threadId while the blocking call ran, so this
				// run ends without sending any message.
				if(layout.threadId != threadId){
					return;
				}
				RP_TagList tagList = JSONObject.parseObject(s, RP_TagList.class);
				// Once the 30-second timeout (1009) has shown its text, late tag data is dropped,
				// so no pages are built under that message.
				if (layout.timedOut) {
					return;
				}
				//如果成功连下：
				if(tagList != null && tagList.error_code != -1){
					Logger.log("PageLayout", "get tag data success. tag size = " + tagList.resource.resource_items.size());
					for(RP_TagList.Tag_Item mdata : tagList.resource.resource_items){
						CategoryData info = new CategoryData(mdata.id, mdata.title);
						listCategoryData.add(info);
						Logger.log("PageLayout", "tabInfo.tagpic: "+mdata.tagpic);
						
						// Only the first non-null tagpic is kept; onCategoryDataLoaded hands it to
						// the category panel.
						if (layout.tagPic == null && mdata.tagpic != null) {
							layout.tagPic = mdata.tagpic;
						}
					}
				}
			} catch (RemoteException e) {
				Logger.log("PageLayout", "error: "+e);
				layout.handler.sendEmptyMessage(1010);
				return;
			} catch (Exception e) {
				layout.handler.sendEmptyMessage(1010);
				return;
			}
        	if(listCategoryData.size() <= 0){
        		// When attached, the pending loading (1006), delayed error (1008) and timeout
        		// (1009) messages are cancelled so none of them covers the error shown here.
        		if(layout.isAttached()){
        			layout.handler.removeMessages(1008);
        			layout.handler.removeMessages(1006);
        			layout.handler.removeMessages(1009);
        			layout.showErrorMessage("数据接收错误");
        			layout.hideLoading();
        		}else{
        			// Not attached yet: 1008 reposts itself until the layout has a parent and then
        			// shows the error, while 1007 cancels a pending 1006.
        			layout.handler.sendEmptyMessageDelayed(1008, 500L);
        			layout.handler.sendEmptyMessageDelayed(1007, 500L);
        		}

        		return;
        	}
        	if (layout.threadId == threadId) {
        		if (layout.categories != null) {
        			layout.categories.clear();
        		} else {
        			layout.categories = new ArrayList<CategoryData>();        			
        		}
        		layout.categories.addAll(listCategoryData);
        		Message message = new Message();
        		message.what = 1001;
				Bundle bundle = new Bundle();
				bundle.putInt("threadID", threadId);
				message.setData(bundle);
				layout.handler.sendMessage(message);
			} else {
				return;
			}
        	
        	//获取listCategoryData中对应的HomePageData:
        	if(layout.titleType == PageLayout.TitleType.HOME_PAGE){
				try {
					for(CategoryData data : listCategoryData){
	                	UriBuilder uri1 = UriBuilder.create("store://com.selsarix.hall/contentdata");
	                	// One blocking request per category, in list order, each for the newest
	                	// four items (index -1, count 4).
	                	uri1.appendParam("id", data.name);
	                	uri1.appendParam("index", "-1");
	                	uri1.appendParam("count", "4");
	                	String s = LiteContentClient.getService().getContent(uri1.toString());
	                	Logger.log("PageLayout", "newThreadId = " + layout.threadId + ", threadId: " + threadId);
	                	if (layout.threadId == threadId) {
		                	RP_Content rpContent = JSONObject.parseObject(s, RP_Content.class);
		        			if(rpContent != null && rpContent.error_code != -1){
		        				// Results are keyed by title, so of two categories with the same
		        				// title only the later one is kept.
		        				newList.put(data.title, rpContent.resource.resource_items);
		        				newTypes.put(data.title, rpContent.head.type);
								// Right after a put, size 1 means this is the first category with
								// usable data, so at most one 1002 is sent per run; it lets that
								// page show before the rest are fetched. Example: with categories
								// A, B, C where A returns error_code -1 and B succeeds, 1002
								// carries B.
								if (newList.size() == 1) {	
									Message message = new Message();
				                	message.what = 1002;
				                	Bundle bundle =new Bundle();
				                	bundle.putInt("pageType", rpContent.head.type);
									bundle.putInt("threadID", threadId);
				                	bundle.putString("name", data.title);
				                	// The cast requires the parsed item list to be an ArrayList.
				                	bundle.putStringArrayList("pageJson", (ArrayList<String>)rpContent.resource.resource_items);
				                	message.setData(bundle);
				                	layout.handler.sendMessage(message);
								}
		        			}
						} else {
							return;
						}
	                	
	                }
					listCategoryData.clear();
				} catch (RemoteException e) {
					Logger.log("PageLayout", "" + e);
					layout.handler.sendEmptyMessage(1010);
					return;
				} catch (Exception e) {
					Logger.log("PageLayout", "" + e);
					layout.handler.sendEmptyMessage(1010);
					return;
				}
			}
			
		} else if (layout.titleType == PageLayout.TitleType.LIST_PAGE) {
			try {
				// 二级页面数据拼接方法：
				//获取列表页二级页面的数据RP_Content：
				UriBuilder uri = UriBuilder.create("store://com.selsarix.hall/contentdata");
            	uri.appendParam("id", layout.listTitleId);
            	uri.appendParam("index", "-1");
            	uri.appendParam("count", "4");
            	String s = LiteContentClient.getService().getContent(uri.toString());
            	Logger.log("PageLayout", "newThreadId = " + layout.threadId + ", threadId: " + threadId);
            	if (layout.threadId == threadId) {
                	RP_Content rpContent = JSONObject.parseObject(s, RP_Content.class);
        			if(rpContent != null && rpContent.error_code != -1){
						layout.pageTitle = rpContent.head.title;
						// listTitleId is replaced by the id from the response head, and pageTitle
						// becomes the key of the single pageData entry that the 1003 handler
						// reads.
						layout.listTitleId = rpContent.head.id;
        				newList.put(layout.pageTitle, rpContent.resource.resource_items);
        			}
				} else {
					return;
				}
			} catch (RemoteException e) {
				Logger.log("PageLayout", "" + e);
			} catch (Exception e) {
				Logger.log("PageLayout", "" + e);
			}
		}
		
		if(newList.size()>0){
			if (layout.threadId == threadId) {				
				// The layout's maps are cleared and refilled rather than replaced, and then 1003
				// tells the handler to apply them.
				if (layout.pageData == null) {
					layout.pageData = new HashMap<String, List<String>>();
				} else {
					layout.pageData.clear();
				}
				if (layout.pageTypes == null) {
					layout.pageTypes = new HashMap<String, Integer>();
				} else {
					layout.pageTypes.clear();
				}
				layout.pageData.putAll(newList);
				layout.pageTypes.putAll(newTypes);
				Message message = new Message();
            	message.what = 1003;
            	Bundle bundle1 =new Bundle();
            	bundle1.putInt("threadID", threadId);
            	message.setData(bundle1);
            	layout.handler.sendMessage(message);
			} else {
				return;
			}
		}else{
			
			// Same deferred error handling as for an empty tag list; a home run in which every
			// category failed also ends here.
			if (layout.isAttached()) {
    			layout.handler.removeMessages(1008);
    			layout.handler.removeMessages(1006);
    			layout.showErrorMessage("数据接收错误");
    			layout.hideLoading();
    		} else {
    			layout.handler.sendEmptyMessageDelayed(1008, 500L);
    			layout.handler.sendEmptyMessageDelayed(1007, 500L);
    		}
		}
		
	}

}
