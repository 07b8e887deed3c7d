/*
 * Gets or sets the default wallpaper, which is kept as a JSON wallpaper item under the
 * "defaultwallpaper" key of the account service. For a custom wallpaper, the owner first copies
 * the image into the wallpaper directory and the stored item is rewritten to point at that copy;
 * other items are stored exactly as passed.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme;

import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.x.service.XServiceManager;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_Boolean;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_WallpaperList;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_WallpaperList.WallPaper_Item;

class DefaultWallpaperProvider extends ResourceHandler {
	final WallpaperStore owner;
	DefaultWallpaperProvider(WallpaperStore owner, ServiceProvider provider, String path) {
		super(provider, path);
		this.owner = owner;
	}
	
	private WallPaper_Item getDefaultWallpaper() {
		
		String defaultPaper = "";
		try {
			defaultPaper = XServiceManager.getAccountService().getValue("defaultwallpaper", "");
			Log.d("wallpaper","getDefaultWallpaper  defaultPaper:"+defaultPaper);
		} catch (RemoteException e) {
			e.printStackTrace();
		} 
		// An empty value, including the one left after a RemoteException, yields null, and handle
		// then returns an empty list.
		return (defaultPaper == null || defaultPaper.equals("") ? null : WallPaper_Item.parseJObject(defaultPaper, WallPaper_Item.class));
	}
	
	private boolean setDefaultWallpaper(String param) {
		if(param == null || param.equals(""))
			return false;
		
		try {
			WallPaper_Item item = WallPaper_Item.parseJObject(param, WallPaper_Item.class);			
			Log.d("wallpaper","setDefaultWallpaper  tyep:"+item.type);
			if(item.type.equals("ownwallpaper")) {
				// own wallpapers are copied to the wallpaper directory before being stored
				if(owner.copyWallpaper(item.bigUrl.substring("file://".length()))) {
					item.bigUrl = "file://" + WallpaperDirectory.getInstance().getWallpaperPath();
					item.smallUrl = item.bigUrl;				
					XServiceManager.getAccountService().setValue("defaultwallpaper", item.toJSONString());
					return true;
				}
				return false;
			}
			
			XServiceManager.getAccountService().setValue("defaultwallpaper", param);		
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	@Override
	public ResultPackage handle(Uri uri) {
		
		String action = uri.getQueryParameter("action");
		String param = uri.getQueryParameter("param");
		// Unlike the other handlers, a missing, empty or unknown action returns null rather than
		// an empty package.
		if(action == null || action.equals(""))
			return null;
		
		if(action.equals("get")) {
			RP_WallpaperList rp = new RP_WallpaperList();
			WallPaper_Item dw = getDefaultWallpaper();
			if(dw != null)
				rp.resource.add(dw);
			return rp;
		}
		else if(action.equals("set")) {
			RP_Boolean rpb = new RP_Boolean();
			rpb.resource = setDefaultWallpaper(param);
			return rpb;			
		}
		
		return null;
		
	}
}
