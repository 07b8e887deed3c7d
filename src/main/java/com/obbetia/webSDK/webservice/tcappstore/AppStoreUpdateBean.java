package com.obbetia.webSDK.webservice.tcappstore;

/**
 * 包名和版本号：请求里是本地版本，返回里是商店的新版本
 */
public class AppStoreUpdateBean {
	public String packagename;
	public String version;
	/** The store's id of the app (in the answer), which its download address is asked by. */
	public String appid;
}
