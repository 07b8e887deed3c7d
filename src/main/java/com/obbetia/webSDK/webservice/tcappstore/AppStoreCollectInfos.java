/*
 * Holds one app-store event: package name, message, time and an mtype kind, all package-private.
 */
package com.obbetia.webSDK.webservice.tcappstore;

import java.util.Date;

public class AppStoreCollectInfos {
	/**
	 * 包名
	 */
	String packagename;
	/**
	 * 消息
	 */
	String msg;
	/**
	 * 日期时间
	 */
	Date time;
	/**
	 * 消息类型：0：下载错误，1：开始下载，2：下载成功，3，安装成功，4：卸载成功
	 */
	mtype msgtype;
	/**
	 * 消息类型枚举
	 */
	enum mtype{
		ERROR,START,DOWNLOAD,INSTALL,UNINSTALL,OTHER
	}
}
