/*
 * Result package listing wallpapers: online ones, the collected ones and the user's own image
 * files; resource is created empty up front.
 */
package com.selsarix.x.service.litecontent.data.store.com_selsarix_theme;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_WallpaperList extends ResultPackage {
	public ResultPackage$ResourcePackage<WallPaper_Item> resource = new ResultPackage$ResourcePackage<WallPaper_Item>();

	/**
	 * One wallpaper. type is the category id it was listed under, or "ownwallpaper" for an image
	 * file of the user's, whose urls are file:// paths.
	 */
	public static class WallPaper_Item extends JObject {
		public String id;
		public String name;
		public String type;
		public boolean isCollected = false;
		public String bigUrl;
		public String smallUrl;

		public WallPaper_Item() {
		}

		public WallPaper_Item(String id, String name, String type, boolean isCollected, String bigUrl, String smallUrl) {
			this.id = id;
			this.name = name;
			this.type = type;
			this.isCollected = isCollected;
			this.bigUrl = bigUrl;
			this.smallUrl = smallUrl;
		}
	}
}
