/*
 * A singleton provider for the wallpaper host that owns the state its four handlers share:
 * collectionMap caches collected wallpaper rows by id, and ownWallpapers holds image files found
 * at the top level of each mounted storage device. init creates the instance once and registers it
 * for storage events; each mount or removal rescans ownWallpapers and broadcasts the new count.
 * The handlers reach back into this class to reload the map, rescan the devices, and copy a custom
 * wallpaper into the wallpaper directory.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.selsarix.x.framework.utils.FileUtils;
import com.selsarix.x.framework.utils.Storage;
import com.selsarix.x.framework.utils.Storage.SDevice;
import com.selsarix.x.framework.utils.StorageListener;
import com.selsarix.x.service.litecontent.BaseProvider;
import com.selsarix.x.service.litecontent.BroadcastAction.WALLPAPERCHANGED;
import com.selsarix.x.service.litecontent.ResourceHandler;
import com.selsarix.x.service.litecontent.ServiceProvider;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_theme.RP_WallpaperList.WallPaper_Item;
import com.selsarix.x.service.litedb.data.support.LiteDBRecord;
import com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme.data.Wallpaper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallpaperStore extends ServiceProvider implements StorageListener{
 
	private static WallpaperStore instance = null;
	
	/**
	 * Changes to this map are made while holding the map's own lock.
	 */
	Map<String, Wallpaper> collectionMap = new HashMap<String, Wallpaper>();
	List<WallPaper_Item> ownWallpapers = new ArrayList<WallPaper_Item>();
	private ResourceHandler categoryProvider = new CategoryProvider(this, this, "/wallpaper/category");
	private ResourceHandler listProvider = new WallpaperListProvider(this, this, "/wallpaper/list");
	private ResourceHandler collectionProvider = new CollectionProvider(this, this, "/wallpaper/collection");
	private ResourceHandler defaultProvider = new DefaultWallpaperProvider(this, this, "/wallpaper/default");	
	
	private WallpaperStore(Context mContext, BaseProvider provider) {
		super(mContext, provider);
	
	}

	public static synchronized void init(Context mContext, BaseProvider provider) {
		if (instance == null) {
			instance = new WallpaperStore(mContext, provider);
			Storage.addListener(instance);
		}
	}
	
	@Override
	public String getHost() {
		return "com.selsarix.theme";
	}

	/**
	 * Adds every stored row without clearing the map first, so rows already present are
	 * overwritten by id; an exception leaves whatever had been put so far.
	 */
	final void loadCollectionMap() {
		Log.d("wallpaper","initCollectionMap");
		
		try {
			synchronized(collectionMap) {
				
				List<LiteDBRecord> list = new Wallpaper().selectAll();
				if(list != null && list.size() > 0) {
					for(LiteDBRecord item : list) {
						Wallpaper wp = (Wallpaper)item;
						collectionMap.put(wp.id, wp);
					}
				}
				Log.d("wallpaper","initCollectionMap size:"+collectionMap.size());
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private List<String> getScanPaths() {
		List<SDevice> list = Storage.getMountedDevices();
		List<String> list2 = new ArrayList<String>();
		if(list != null && list.size() > 0)	{			
			for(SDevice sdevice : list) {								
				Log.d("wallpaper","getScanPath  mount point:"+sdevice.getMountPoint());
				list2.add(sdevice.getMountPoint());
			}
		}
		return list2;
	}
	
	/**
	 * Canonical paths resolve "..", and the trailing separator stops a root like "/mnt/sd" from
	 * matching "/mnt/sd2/a.jpg"; an IOException counts as outside the scan paths.
	 */
	private boolean isInScanPaths(File file) {
		try {
			String target = file.getCanonicalPath();
			for(String root : getScanPaths()) {
				String base = new File(root).getCanonicalPath();
				if(!base.endsWith(File.separator))
					base += File.separator;
				if(target.startsWith(base))
					return true;
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private synchronized boolean isValidImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is decoded, so no bitmap is allocated; a zero or negative size means the
		// file could not be read as an image.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if(options.outHeight <= 0 || options.outWidth <= 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Clears and rebuilds the list while holding both the store and list locks, so
	 * listOwnWallpapers never sees it half filled. Only the direct children of each mount point
	 * are checked; subdirectories are not searched.
	 */
	final synchronized void scanOwnWallpapers() {
		synchronized(ownWallpapers) {
			ownWallpapers.clear();
			List<String> migrationPaths = this.getScanPaths();
			if(migrationPaths != null && migrationPaths.size() > 0) {	
				for(int migt = 0; migt < migrationPaths.size(); migt++) {
					String path = migrationPaths.get(migt);
					Log.d("wallpaper","scanPhotoList!! path:"+ path);
					File file = new File(path);					
					if(!file.exists()) {
						Log.d("wallpaper","scanAPK---error path!!");
						continue; 
					}
					if(!file.isDirectory())
						continue;
					String[] photoList = file.list();
					if (photoList != null && photoList.length > 0) {
						for(int i = 0; i < photoList.length; i++) {
							String _photoPath = file.getAbsolutePath() + "/" + photoList[i];
							File _photoFile = new File(_photoPath);
							// The extension test ignores case, so "A.JPG" passes, but each match
							// must still decode as an image.
							if(!_photoFile.isDirectory() && (_photoPath.toLowerCase().endsWith(".png") 
									|| _photoPath.toLowerCase().endsWith(".jpg")
									|| _photoPath.toLowerCase().endsWith(".bmp")
									|| _photoPath.toLowerCase().endsWith(".jpeg"))) 
							{
								String url = _photoFile.getAbsolutePath();
								String name = url.substring(url.lastIndexOf("/"));
								if(!isValidImage(url))
									continue;
								WallPaper_Item apk = new WallPaper_Item("", name, "ownwallpaper", false, "file://" + url, "file://" + url);
								ownWallpapers.add(apk);
							}
						}
					}
				}	
			}		
		}
	}
	
	/**
	 * The broadcast carries the kind of change and the own-wallpaper count as string extras.
	 */
	private void sendWallpaperChanged(WALLPAPERCHANGED action, String num) {
		Intent intent = new Intent();
		intent.setAction("com.selsarix.x.service.litecontent.action.wallpaper");
		intent.putExtra("action", action.toString());
		intent.putExtra("data", num);
		context.sendBroadcast(intent);
		Log.d("wall","sendBroadcast!!");
	}

	@Override
	public void onStorageMounted(SDevice sdevice) {
		Log.d("wall","onStorageMounted!! size:"+ownWallpapers.size());
		// Rescanning before the broadcast makes the sent count reflect the devices now mounted;
		// the log above still shows the old count.
		scanOwnWallpapers();
		sendWallpaperChanged(WALLPAPERCHANGED.EXTERNAL_ADD, String.valueOf(ownWallpapers.size()));
	}

	@Override
	public void onStorageRemoved(SDevice sdevice) {
		Log.d("wall","onStorageRemoved!! size:"+ownWallpapers.size());
		scanOwnWallpapers();
		sendWallpaperChanged(WALLPAPERCHANGED.EXTERNAL_REMOVE, String.valueOf(ownWallpapers.size()));
	}
	
	/**
	 * Copies a file to the single wallpaper directory path only if it exists, lies under a mounted
	 * device and decodes as an image; the result is whether the copy succeeded.
	 */
	boolean copyWallpaper(String path) {
		
		boolean result = false;
		String desPath = WallpaperDirectory.getInstance().getWallpaperPath();
		
		Log.d("wallpaper","path:"+path);
		Log.d("wallpaper","desPath:"+desPath);
		
		File file = new File(path);
		if(!file.exists()) {
			Log.d("wallpaper","savePhoto  file is miss");
			return result;
		} 
		if(!isInScanPaths(file) || !isValidImage(file.getAbsolutePath())) {
			Log.d("wallpaper","savePhoto  file is not an own wallpaper");
			return result;
		}
		boolean success = FileUtils.copyFile(file, new File(desPath)); 
		Log.d("wallpaper","success:"+success);
		if(success)
			result = true;
		
		return result;
	}
}
