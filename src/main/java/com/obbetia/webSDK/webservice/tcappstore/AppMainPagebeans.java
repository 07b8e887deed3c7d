/*
 * Holds one recommended app tile from the store home page; setExtras turns a JSON array string
 * into the extras list of strings.
 */
package com.obbetia.webSDK.webservice.tcappstore;

import com.obbetia.webSDK.utils.SkyJSONUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统推荐主页 图片跟接口
 * 
 * 
 */
public class AppMainPagebeans {
	/**
	 * APP的id
	 */
	public String appid;
	public String icon;
	/**
	 * AppName(标题)
	 */
	public String name;
	/**
	 * APP的包名
	 */
	public String packageName; 
	/**
	 * 广告图片
	 */
	public String adpic;
	/**
	 * 角标url
	 */
	public String superscript;
	/**
	 * APP类型 (1=推荐APP,2=主题,3=3d全景,4=收藏夹)
	 */
	public String apptype;
	/**
	 * 存放“appid”:"packagename"" 播放点击项
	 */
	public List<String> extras;
	// 将JSON数组字符串解析为集合
	public void setExtras(String str){
		extras = new ArrayList<String>();
		// The empty list made above is replaced at once, so extras holds whatever parseArray
		// returns.
		extras = SkyJSONUtil.getInstance().parseArray(str, String.class);
	}
}
