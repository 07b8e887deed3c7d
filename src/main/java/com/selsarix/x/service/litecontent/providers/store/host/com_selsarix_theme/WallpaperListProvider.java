/*
 * Returns one page of wallpaper items for a category id, using the index and count query
 * parameters. listWallpapers dispatches on the ids CategoryProvider emits: "mycollection" pages
 * the database's collected rows, "ownwallpaper" pages the owner's scanned list, and any other id
 * is sent to the app store web service as an online category. The index is zero-based and is
 * turned into a one-based page number, so a page covers positions from (page-1)*count up to
 * page*count.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme;

import android.net.Uri;
import android.util.Log;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_WallpaperList;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_WallpaperList.WallPaper_Item;
import com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme.data.Wallpaper;
import com.selsarix.x.service.litedb.data.support.LiteDBRecord;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreException;
import com.obbetia.webSDK.webservice.tcappstore.WallpaperBean;

import java.util.ArrayList;
import java.util.List;

class WallpaperListProvider extends ResourceHandler {
	final WallpaperStore owner;
	WallpaperListProvider(WallpaperStore owner, ServiceProvider provider, String path) {
		super(provider, path);
		this.owner = owner;
	}
	 
	private List<WallPaper_Item> listOwnWallpapers(String in, String ic) {	
		
		List<WallPaper_Item> list = new ArrayList<WallPaper_Item>();
		Log.d("wallpaper","getWallpaperListForOwn  index:"+in+" count:"+ic);
		// This block locks on ownWallpapers so a concurrent rescan cannot clear the list mid-read;
		// a non-numeric index or count throws out of handle here.
		synchronized(owner.ownWallpapers) {
			if(owner.ownWallpapers != null && owner.ownWallpapers.size() > 0) {
				int size = owner.ownWallpapers.size();
				int i = Integer.parseInt(in) + 1;
				int c = Integer.parseInt(ic);
				Log.d("wallpaper","getWallpaperListForOwn  size:"+size+"  i*c:"+i*c);
				// With 25 items, index 2 and count 10, page 3 ends at 30, which is at least 25, so
				// items 20 to 24 are returned; index 3 starts at 30, past the end, and gives an
				// empty list.
				if(size <= i*c)	{		
					if((i-1)*c < size)
						list = new ArrayList<WallPaper_Item>(owner.ownWallpapers.subList((i-1)*c, size));		
				} else {
					// The sublist is copied because subList is a view backed by ownWallpapers,
					// which scanOwnWallpapers clears and refills.
					list = new ArrayList<WallPaper_Item>(owner.ownWallpapers.subList((i-1)*c, i*c));
				}			
			}		
		}
		return list;
	}
	
	private synchronized List<WallPaper_Item> listCollectedWallpapers(String idx, String ic) {
			
		List<WallPaper_Item> list = new ArrayList<WallPaper_Item>();
		Log.d("wallpaper","getWallpaperListForCollection  index:"+idx+" count:"+ic);
		
		try {
		
			// This method reads the database rather than collectionMap. A start past the end, or a
			// non-numeric index or count, throws inside the try and yields an empty list.
			List<LiteDBRecord> locallist = new Wallpaper().selectAll();
			if(locallist != null && locallist.size() > 0)
			{	
				int size = locallist.size();
				int i = Integer.parseInt(idx) + 1;
				int c = Integer.parseInt(ic);
				Log.d("wallpaper","getWallpaperListForCollection  size:"+size+"  i*c:"+i*c);
				List<LiteDBRecord> loc = null;
				if(size <= i*c)	
					loc = locallist.subList((i-1)*c, size);
				else
					loc = locallist.subList((i-1)*c, i*c);
				
				for(LiteDBRecord item : loc) {
					Wallpaper wp = (Wallpaper)item;
					WallPaper_Item wpi = new WallPaper_Item(wp.id,wp.name,wp.type,wp.isCollected,wp.bigUrl,wp.smallUrl);
					list.add(wpi);
				}
			}				
		}
		catch(Exception e) {
			Log.d("wallpaper","getWallpaperListForCollection  error  ");	
			e.printStackTrace();
		}
		Log.d("wallpaper","getWallpaperListForCollection 22 size:"+list.size());
		
		return list;
	}
	
	private List<WallPaper_Item> listOnlineWallpapers(String id, String in, String ic) {
		
		Log.d("wallpaper","getWallpaperListForOnline  id:"+id);		
		List<WallPaper_Item> list = new ArrayList<WallPaper_Item>();
		try {
			// The web service gets the one-based page number and the count as strings; each item's
			// type is set to the category id, and isCollected is set from collectionMap.
			int index = Integer.parseInt(in) + 1;
			String count = ic;
			List<WallpaperBean> wallpaperBeanList = SelsarixApplication.getWebService().getAppStoreService().getWallpaperList(id, String.valueOf(index), count);		
			if(wallpaperBeanList != null && wallpaperBeanList.size() > 0) {
				for(WallpaperBean wbean : wallpaperBeanList) {
					WallPaper_Item wpi = new WallPaper_Item(String.valueOf(wbean.getId()),wbean.getName(),id,false,wbean.getBigUrl(),wbean.getSmallUrl());
					if(owner.collectionMap.containsKey(wpi.id))
						wpi.isCollected = true;
					list.add(wpi);
				}
			}
		} catch (AppStoreException e) {
			e.printStackTrace();
		}		
		Log.d("wallpaper","getWallpaperListForOnline size:"+list.size());
		
		return list;
	}
	
	private List<WallPaper_Item> listWallpapers(String id, String in, String ic) {
		List<WallPaper_Item> list = new ArrayList<WallPaper_Item>();
		if(id.equals("mycollection"))
			list = listCollectedWallpapers(in,ic);	
		else if(id.equals("ownwallpaper")) 
			list = listOwnWallpapers(in,ic);
		else list = listOnlineWallpapers(id,in,ic);
		
		return list;
	}
	
	@Override
	public ResultPackage handle(Uri uri) {
		Log.d("wallpaper","getWallpaperList   uri:"+uri.toString());				
		String id = uri.getQueryParameter("id");
		String index = uri.getQueryParameter("index");
		String count = uri.getQueryParameter("count");
		Log.d("wallpaper","getWallpaperList   id:"+id+ " index:"+index+" count:"+count);		
		
		RP_WallpaperList rp = new RP_WallpaperList();
		// Without an id, an empty package is returned; otherwise whatever page listWallpapers
		// yields is copied into the package.
		if(id == null || id.equals(""))
			return rp;
		
		List<WallPaper_Item> list = listWallpapers(id,index,count);
		if(list != null && list.size() > 0) {
			for(WallPaper_Item item : list) {
				rp.resource.add(item);
			}
		}
		return rp;
		
	}
}
