package com.obbetia.webSDK.webservice.tcappstore;

/**
 * 插件文件信息
 */
public class SoFileBean {
	public String fileVersion;
	public String fileUrl;
	public String MD5;
	public int fileSize;
}
