package com.obbetia.webSDK.webservice.tcappstore;

/**
 * 大厅标签
 */
public class HallTag {
	public String id;
	public String name;
	public String title;
	public String tagpic;
	/**
	 * 标签下的内容数量
	 */
	public int total;
}
