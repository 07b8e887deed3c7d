package com.obbetia.webSDK.webservice.tcappstore;

/**
 * 壁纸分类
 */
public class WallpaperCategoryBean {
	public String categoryId;
	public String iconUrl;
	public String title;
	/**
	 * 分类下的壁纸数量
	 */
	public int total;

	public String getCategoryId() {
		return categoryId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getTotal() {
		return total;
	}
}
