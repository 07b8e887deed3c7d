package com.obbetia.webSDK.webservice.tcappstore;

import java.util.List;

/**
 * 标签内容
 */
public class TagContent {
	public String id;
	public int type;
	public String title;
	/**
	 * 内容里的应用id
	 */
	public List<String> items;
}
