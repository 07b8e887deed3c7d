package com.obbetia.webSDK.webservice.tcappstore;

/**
 * 通用平台APK信息
 */
public class StoreApkInfo {
	/**
	 * 数字版本号
	 */
	public String verCode;
	public String verName;
	public String appName;
	public String updateInfo;
	public String apkDownUrl;
}
