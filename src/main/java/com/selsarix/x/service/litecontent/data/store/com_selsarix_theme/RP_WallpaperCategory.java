/*
 * Result package listing the wallpaper categories with the number of wallpapers in each;
 * resource is created empty up front.
 */
package com.selsarix.x.service.litecontent.data.store.com_selsarix_theme;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.service.litecontent.data.ResultPackage;
import com.selsarix.x.service.litecontent.data.ResultPackage$ResourcePackage;

public class RP_WallpaperCategory extends ResultPackage {
	public ResultPackage$ResourcePackage<WallPaper_Category_Item> resource = new ResultPackage$ResourcePackage<WallPaper_Category_Item>();

	public static class WallPaper_Category_Item extends JObject {
		public String id;
		public String icon;
		public String title;
		public int total = 0;

		public WallPaper_Category_Item() {
		}

		public WallPaper_Category_Item(String id, String icon, String title, int total) {
			this.id = id;
			this.icon = icon;
			this.title = title;
			this.total = total;
		}
	}
}
