package com.obbetia.webSDK.webservice.tcappstore;

/**
 * 广告
 */
public class AppAdInfo {
	public String id;
	public String type;
	public String title;
	/**
	 * 广告图片
	 */
	public String adpic;
	/**
	 * 点击打开的应用id
	 */
	public String appid;
}
