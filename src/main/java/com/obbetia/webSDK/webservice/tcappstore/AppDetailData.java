package com.obbetia.webSDK.webservice.tcappstore;

import java.util.List;

/**
 * 应用详情
 */
public class AppDetailData {
	public String id;
	public String title;
	public String packageName;
	public String iconUrl;
	/**
	 * 详情文字
	 */
	public List<String> infoList;
}
