/*
 * Parcelable bundle of app details attached to a download: appid, package name, icon URL and
 * title, all null unless set through the four-argument constructor.
 */
package com.selsarix.x.service.litedownloader.data;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class DownloadExtra extends JObject {
	public static final Parcelable.Creator<DownloadExtra> CREATOR = JObject.createCREATOR(DownloadExtra.class, null);
	
	public String appid = null;
	public String pkgname = null;
	public String iconUrl = null;
	public String title = null;
	
	public DownloadExtra() {
	}
	
	public DownloadExtra(String appid, String pkgname, String iconUrl, String title) {
		this.appid = appid;
		this.pkgname = pkgname;
		this.iconUrl = iconUrl;
		this.title = title;
	}
}
