package com.obbetia.webSDK.webservice.tcappstore;

/**
 * 壁纸
 */
public class WallpaperBean {
	public String id;
	public String name;
	public String bigUrl;
	public String smallUrl;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getBigUrl() {
		return bigUrl;
	}

	public String getSmallUrl() {
		return smallUrl;
	}
}
