/*
 * Works out and creates the app-private folders where wallpaper files are kept. The constructor
 * fills both paths from the context and creates each folder. getInstance lazily creates one shared
 * instance, and getWallpaperPath returns the path of the default wallpaper file.
 */
package com.selsarix.x.service.litecontent.providers.store.host.com_selsarix_theme;

import android.content.Context;

import com.selsarix.x.framework.app.SelsarixApplication;

import java.io.File;

public class WallpaperDirectory {
	private static WallpaperDirectory instance = null;
	private static Context appContext = null; 
	public WallpaperDirectory(Context context)
	{
		init(context);

		// The root folder is created before the wallpaper folder because mkdir creates only the
		// last path element, not missing parents.
		File file = new File(rootDir);
		if (!file.exists())
			file.mkdir();
		file = new File(wallpaperDir);
		if (!file.exists())
			file.mkdir();
	}
	public static WallpaperDirectory getInstance()
	{
		if (instance == null)
			instance = new WallpaperDirectory(SelsarixApplication.getContext());
		return instance;
	}
	public void init(Context context)
	{
		rootDir = context.getFilesDir() + "/coocaalauncher/";
		wallpaperDir = rootDir + "wallpaper/";
	}
	
	private String rootDir = "";
	private String wallpaperDir = "";
	private String defaultName = "default_paper";
	
	public String getWallpaperPath()
	{
		if( wallpaperDir.equals("") )
		{
			init(appContext);
		}
		return wallpaperDir + defaultName;
	}
}
