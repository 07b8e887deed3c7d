/*
 * Adds or removes a wallpaper from the user's collection, chosen by the action query parameter,
 * and reports success as a boolean package. Each change writes the database first and then mirrors
 * it in the owner's shared collectionMap, both under the map's lock, so loadCollectionMap and
 * other edits cannot interleave with it.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme;

import android.net.Uri;
import android.util.Log;

import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_Boolean;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_WallpaperList.WallPaper_Item;
import com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme.data.Wallpaper;

class CollectionProvider extends ResourceHandler {
	final WallpaperStore owner;
	CollectionProvider(WallpaperStore owner, ServiceProvider provider, String path) {
		super(provider, path);
		this.owner = owner;
	}
	
	private boolean addCollection(String param) {
		
		// param is a JSON wallpaper item; the stored row is always marked collected and keyed in
		// the map by the new record's id, so adding the same id again replaces its map entry.
		WallPaper_Item param_item = WallPaper_Item.parseJObject(param, WallPaper_Item.class);
		Log.d("wallpaper","addCollection name:"+param_item.name+" url:"+param_item.bigUrl+"  type:"+param_item.type);
		try {
			synchronized(owner.collectionMap) {
				Wallpaper wp = new Wallpaper();
				wp.setData(param_item.id,param_item.name,param_item.type,true,param_item.bigUrl,param_item.smallUrl);
				wp.insert();
				owner.collectionMap.put(wp.id, wp);
				Log.d("wallpaper","addCollection  map size:"+owner.collectionMap.size());
				return true;
			}
		}
		catch(Exception e) {
			Log.d("wallpaper","addCollection error");
			e.printStackTrace();
			return false;
		}
	
	}
	
	private boolean deleteCollection(String param) {
		WallPaper_Item param_item = WallPaper_Item.parseJObject(param, WallPaper_Item.class);
		try {
			synchronized(owner.collectionMap) {
			// The row is deleted before the map entry, so if the delete throws, the map is left
			// unchanged and false is returned.
			new Wallpaper().delete(" id = ? ", param_item.id);
			owner.collectionMap.remove(param_item.id);			 
			Log.d("wallpaper","deleteCollection  map size:"+owner.collectionMap.size());
			return true;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	@Override
	public ResultPackage handle(Uri uri) {
		
		Log.d("wallpaper","wallpaper_collection  uri:"+uri);		
		String action = uri.getQueryParameter("action");
		String param = uri.getQueryParameter("param");
		Log.d("wallpaper","wallpaper_collection  action:"+action+" param:"+param);
		RP_Boolean rpb = new RP_Boolean();
		// A missing or empty action, or any action other than add or delete, returns the package
		// without setting resource.
		if(action == null || action.equals(""))
			return rpb;
		
		if(action.equals("add"))
			rpb.resource = this.addCollection(param);
		else if(action.equals("delete"))
			rpb.resource = this.deleteCollection(param);
			
		return rpb;
		
	}
}
