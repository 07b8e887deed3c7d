/*
 * Describes a home-page sub-category with id, name and image URL, plus a Background kind that
 * setFlag derives from a numeric string.
 */
package com.obbetia.webSDK.webservice.tcappstore;

/**
 * 首页子分类
 * 
 * 
 */
public class AppMainSubSorts {
	/**
	 * 分类Id
	 */
	public String sortId;
	/**
	 * 分类名
	 */
	public String sortName;
	/**
	 * 图片URL
	 */
	public String imgurl;
	/**
	 * 排序标记 0=置顶(下载排行,用于底下背景切换),1=已安装,2=热门直播,3=全部应用, 4=实用攻略,5=手柄,6=学习,7=工具,8=绕过遥控器,9=电影
	 */
	public enum Background {
		/**
		 * 0=置顶(下载排行,用于底下背景切换)
		 */
		TOP,
		/**
		 * 1=已安装
		 */
		INSTALL,
		/**
		 * 2=热门直播
		 */
		LIVE,
		/**
		 * 3=全部应用
		 */
		ALL,
		/**
		 * 4=实用攻略
		 */
		STRATEGY,
		/**
		 * 5=手柄
		 */
		HANDLE,
		/**
		 * 6=学习
		 */
		STUDY,
		/**
		 * 7=工具
		 */
		TOOLS,
		/**
		 * 8=绕过遥控器
		 */
		RC,
		/**
		 * 9=电影
		 */
		MOVIE
	}
	public Background flag;

	public void setFlag(String str) {
		// 无法解析时按0处理
		int value = 0;
		try {
			value = Integer.parseInt(str);
		} catch (Exception e) {
		}
		// Each case maps n to the constant at position n, e.g. "3" gives ALL and unparsable text
		// gives TOP; values outside 0 to 9 match no case and leave flag unchanged, null if never
		// set.
		switch (value) {
		case 0:
			this.flag = Background.TOP;
			break;
		case 1:
			this.flag = Background.INSTALL;
			break;
		case 2:
			this.flag = Background.LIVE;
			break;
		case 3:
			this.flag = Background.ALL;
			break;
		case 4:
			this.flag = Background.STRATEGY;
			break;
		case 5:
			this.flag = Background.HANDLE;
			break;
		case 6:
			this.flag = Background.STUDY;
			break;
		case 7:
			this.flag = Background.TOOLS;
			break;
		case 8:
			this.flag = Background.RC;
			break;
		case 9:
			this.flag = Background.MOVIE;
			break;
		}

	}

}
