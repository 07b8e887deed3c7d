/*
 * Answers a wallpaper category request with a list of category items: two local entries counting
 * custom and collected wallpapers, followed by online categories from the app store web service
 * or, when offline, one fixed entry. handle first refreshes the owning WallpaperStore's shared
 * collection map and own-wallpaper scan, and only then does buildCategoryList read their sizes, so
 * the local counts are current only because of that order. The category ids it emits, such as
 * "mycollection" and "ownwallpaper", are the ids WallpaperListProvider dispatches on.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme;

import android.net.Uri;
import android.util.Log;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_WallpaperCategory;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_WallpaperCategory.WallPaper_Category_Item;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreException;
import com.obbetia.webSDK.webservice.tcappstore.WallpaperCategoryBean;

import java.util.ArrayList;
import java.util.List;

class CategoryProvider extends ResourceHandler {
	final WallpaperStore owner;
	CategoryProvider(WallpaperStore owner, ServiceProvider provider, String path) {
		super(provider, path);
		this.owner = owner;
	}
	 
	private List<WallPaper_Category_Item> buildCategoryList() {
		List<WallPaper_Category_Item> list = new ArrayList<WallPaper_Category_Item>();
		Log.d("wallpaper","getWallpaperCategory  collection size:"+owner.collectionMap.size()+" ownWallPaperList.size():"+owner.ownWallpapers.size());
		
		// This entry is built first but added second, so the custom wallpaper entry is always
		// first in the list and the collection entry second.
		WallPaper_Category_Item myCollection = new WallPaper_Category_Item("mycollection","","我的收藏",owner.collectionMap.size());
		list.add(new WallPaper_Category_Item("ownwallpaper","","自定义壁纸",owner.ownWallpapers.size()));
		list.add(myCollection);
		

		boolean isConnected = MetaDataUtil.isNetworkConnected(SelsarixApplication.getContext());
		Log.d("wallpaper","getWallpaperCategory NetConnected:"+isConnected);
		// When online, categories are appended in the order the service returns them; if the call
		// throws or returns nothing, only the two local entries remain. Offline, an "allwallpaper"
		// entry with count 0 is added in their place.
		if(isConnected){
			try {
				List<WallpaperCategoryBean> wallpaperCategoryList = SelsarixApplication.getWebService().getAppStoreService().getWallpaperCatrgoryList();
				if(wallpaperCategoryList != null && wallpaperCategoryList.size() > 0) {
					Log.d("wallpaper","getWallpaperCategory size:"+wallpaperCategoryList.size());
					for(WallpaperCategoryBean wbean : wallpaperCategoryList) {
						WallPaper_Category_Item ci = new WallPaper_Category_Item(String.valueOf(wbean.getCategoryId()),wbean.getIconUrl(),wbean.getTitle(),wbean.getTotal());
						list.add(ci);
					}
				}
			} catch (AppStoreException e) {
				Log.d("wallpaper","getWallpaperCategory error");				
				e.printStackTrace();
			}
		}else{
			list.add(new WallPaper_Category_Item("allwallpaper","","全部壁纸",0));		
		}
		
		Log.d("wallpaper","getWallpaperCategory 22 size:"+list.size());
		
		return list;
	}
	
	@Override
	public ResultPackage handle(Uri uri) {
		// The collection map is loaded from the database only while it is empty, but the
		// own-wallpaper list is rescanned on every request.
		if(owner.collectionMap.size() < 1)
			owner.loadCollectionMap();
		owner.scanOwnWallpapers();
		
		Log.d("wallpaper","getWallpaperCategory  call  uri:"+uri.toString());		
		List<WallPaper_Category_Item> list;
		RP_WallpaperCategory rp = new RP_WallpaperCategory();
		list = buildCategoryList();
		
		
		Log.d("wallpaper","getWallpaperCategory  call  size:"+(list != null? false: true));
		if(list != null && list.size() > 0) {
			Log.d("wallpaper","getWallpaperCategory  call  size:"+list.size());
			for(WallPaper_Category_Item item : list) {
				rp.resource.add(item);
			}
		}

		return rp;
		
	}
}
