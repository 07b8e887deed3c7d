package com.obbetia.webSDK.webservice.tcappstore;

import java.util.List;
import java.util.Map;

/**
 * Only the methods that declare AppStoreException can throw it as a checked exception. The
 * game-center, topic, zone, hall-tag, content and app-type lookups declare none, so callers get no
 * compile-time prompt to handle failures there. Most calls come in overload pairs: one form takes
 * an extra channel, chennel or appFrom argument, and the other leaves it out. Where chennel is
 * documented, it takes 1, 2 or 3. getMainPageData(String) and getGeneralIndexData(String) return
 * null for a channel with no configuration, so callers must check for null before use. Paging
 * differs by method. getAppList and searchApp take a page number. The game methods take limit and
 * offset. getWallpaperList passes page and pageSize as strings.
 */
public interface AppstoreService {
	/**
	 * 提交应用采集信息
	 * 
	 * @param infos
	 *            采集信息列表
	 * @return boolean
	 */
	boolean CollectAppInfos(List<AppStoreCollectInfos> infos)
			throws AppStoreException;

	/**
	 * 提交应用采集信息
	 * 
	 * @param infos
	 *            采集信息列表
	 * @param appFrom
	 *            渠道
	 * @return boolean
	 */
	boolean CollectAppInfos(List<AppStoreCollectInfos> infos, String appFrom)
			throws AppStoreException;

	/**
	 * 批量更新
	 * 
	 * @param updateItems
	 *            本地APK的List
	 * @return List<AppStoreUpdateBean> 更新的应用
	 */
	List<AppStoreUpdateBean> getUpdateInfos(List<AppStoreUpdateBean> updateItems)
			throws AppStoreException;

	/**
	 * 批量更新
	 * 
	 * @param updateItems
	 *            本地APK的List
	 * @param appFrom
	 *            渠道
	 * @return List<AppStoreUpdateBean> 更新的应用
	 */
	List<AppStoreUpdateBean> getUpdateInfos(List<AppStoreUpdateBean> updateItems,
			String appFrom) throws AppStoreException;

	/**
	 * 获取首页数据
	 * 
	 * @return List<AppMainPageData>
	 */
	List<AppMainPageData> getMainPageData() throws AppStoreException;

	/**
	 * 获取首页视图 如果频道没有相应配置，方法返回null
	 * 
	 * @param chennel
	 *            频道 1=标准版,2=学习版,3=人文版
	 */
	List<AppMainPageData> getMainPageData(String chennel)
			throws AppStoreException;

	/**
	 * 获取分类
	 * 
	 * @return List<AppStoreCategory>
	 */
	List<AppStoreCategory> getAppCategory() throws AppStoreException;

	/**
	 * 
	 * 获取分类
	 * 
	 * @param id
	 *            APP分類ID
	 * @return List<AppStoreCategory>
	 */
	List<AppStoreCategory> getAppCategory(String id) throws AppStoreException;

	/**
	 * 
	 * 应用墙
	 * 
	 * @return List<AppAdInfo>
	 */
	List<AppAdInfo> getDesktopWall() throws AppStoreException;

	/**
	 * 模块分页列表
	 * 
	 * @param id
	 *            APP分類ID
	 * @param page
	 *            分页ID
	 * @param pageSize
	 *            每页数量
	 * @return AppStoreBeanList
	 */
	AppStoreBeanList getAppList(String id, int page, int pageSize)
			throws AppStoreException;

	/**
	 * 模块分页列表
	 * 
	 * @param id
	 *            APP分類ID
	 * @param page
	 *            分页ID
	 * @param pageSize
	 *            每页数量
	 * @param sortType
	 *            排序方式： UPDATE_TIME：更新时间 DOWNLOAD:下载量
	 * @return AppStoreBeanList
	 */
	AppStoreBeanList getAppList(String id, int page, int pageSize, String sortType)
			throws AppStoreException;

	/**
	 * 获取主题列表
	 * 
	 * @return List<AppThemeBean>
	 */
	List<AppThemeBean> getAppThemes() throws AppStoreException;

	/**
	 * 获取主题下的应用
	 * 
	 * @param themeId
	 *            主题id
	 * @return List<AppStoreBean>
	 */
	List<AppStoreBean> getAppThemesItem(Integer themeId) throws AppStoreException;

	/**
	 * 获取APP下载地址
	 * 
	 * @param appId
	 *            appid
	 * @param appFrom
	 *            渠道
	 * @return String
	 */
	String getDownAddress(int appId, String appFrom) throws AppStoreException;

	/**
	 * 获取单个APP的下载地址
	 * 
	 * @param appId
	 * @param appFrom
	 * @param chennel
	 *            频道
	 * @return String
	 * @throws AppStoreException
	 */
	String getDownAddress(int appId, String appFrom, String chennel)
			throws AppStoreException;

	/**
	 * 获取APP类型
	 * 
	 * @return Map<String， String> 包名和名称对
	 */
	Map<String, String> getAppTypeList(List<String> packagestr);

	/**
	 * 获取APP类型
	 * 
	 * @param packagestr
	 *            用逗号分隔
	 * @return Map<String， String> 包名和名称对
	 */
	Map<String, String> getAppTypeList(String packagestr, List<String> packagename);

	/**
	 * 获取APP类型
	 * 
	 * @return String
	 */
	String getAppTypeByPackage(String packagename);
	
	/**
	 * 获取APP类型
	 * 
	 */
	String getAppTypeByPackage(String packagename, String def);

	/**
	 * 获取APP详情信息
	 * 
	 * @return List<AppDetailData>
	 */
	List<AppDetailData> getAppDetail(String[] packageList)
			throws AppStoreException;

	/**
	 * 获取单个APP详情信息
	 * 
	 * @param packageName
	 * @param appFrom
	 *            渠道
	 * @return AppDetailData
	 */
	AppDetailData getAppDetail(String packageName, String appFrom)
			throws AppStoreException;

	/**
	 * 获取单个APP详情信息
	 * 
	 * @param packageName
	 * @param appFrom
	 *            渠道
	 * @param chennel
	 *            频道
	 * @return AppDetailData
	 */
	AppDetailData getAppDetail(String packageName, String appFrom, String chennel)
			throws AppStoreException;

	/**
	 * 获取launch图片
	 * 
	 * @return String
	 */
	String getStartBgUrl() throws AppStoreException;

	/**
	 * 搜索app
	 * 
	 * @param keyword
	 *            关键词
	 * @param page
	 *            页数
	 * @return Map<String, Object>
	 */
	Map<String, Object> searchApp(String keyword, int page) throws AppStoreException;

	/**
	 * 搜索app
	 * 
	 * @param keyword
	 *            关键词
	 * @param page
	 *            页数
	 * @param pageSize
	 *            每页数量
	 * @return Map<String, Object>
	 */
	Map<String, Object> searchApp(String keyword, int page, int pageSize)
			throws AppStoreException;

	/**
	 * 搜索app
	 * 
	 * @param keyword
	 *            关键词
	 * @param page
	 *            页数
	 * @param channel
	 * @return Map<String, Object>
	 */
	Map<String, Object> searchApp(String keyword, int page, String channel)
			throws AppStoreException;

	/**
	 * 搜索app
	 * 
	 * @param keyword
	 *            关键词
	 * @param page
	 *            页数
	 * @param pageSize
	 *            每页数量
	 * @param channel
	 * @return Map<String, Object>
	 */
	Map<String, Object> searchApp(String keyword, int page, int pageSize, String channel)
			throws AppStoreException;

	/**
	 * 搜索排行
	 * 
	 * @return List<AppStoreBean>
	 */
	List<AppStoreBean> getSearchRanking() throws AppStoreException;

	/***
	 * 提交搜索成功次数。 需要在搜索列表中点击了或者搜索结束了，在onStop的时候提交。
	 * 
	 * @param appId
	 *            要提交的AppId
	 * @return Boolean
	 */
	Boolean setSearchNumByAppId(Integer appId) throws AppStoreException;

	/**
	 * 
	 * @param chennel
	 *            频道 1=标准版,2=学习版,3=人文版
	 * @return List<AppStoreBean>
	 * @throws AppStoreException
	 */
	List<AppStoreBean> getSearchRanking(String chennel)
			throws AppStoreException;

	/***
	 * 获取当前推荐榜单
	 */
	OperationMainData getGeneralIndexData();

	/***
	 * 指定频道获取当前推荐榜单,如果频道没有相应配置，方法返回null
	 * 
	 * @param chennel
	 *            频道 1=标准版,2=学习版,3=人文版
	 */
	OperationMainData getGeneralIndexData(String chennel);

	/**
	 * 根据专题id获取情况
	 */
	GeneralAppList getGeneralAppsByTopicId(Integer topicId, int limit, int state);

	/**
	 * 根据专题id获取情况
	 * 
	 * @param chennel
	 * 
	 */
	GeneralAppList getGeneralAppsByTopicId(String chennel, Integer topicId,
			int limit, int state);

	/**
	 * 获取游戏中心首页广告
	 */
	AppAdInfo getIndexAd();

	/**
	 * 获取游戏中心首页广告
	 * 
	 * @param chennel
	 */
	AppAdInfo getIndexAd(String chennel);

	/**
	 * 获取游戏中心广告
	 * 
	 * @param chennel
	 */
	AppAdInfo getGeneralAd(String chennel);

	/**
	 * 获取游戏中心广告
	 * 
	 * @param chennel
	 *            频道
	 * 
	 */
	AppAdInfo getGeneralAd(String adType, String chennel);

	/**
	 * 根据分类ID获取游戏列表
	 * 
	 * @param classId
	 *            分类ID 1=单机游戏,2=双人竞技,3=体感互动,4=休闲益智
	 * @param limit
	 *            获取游戏数量的上限
	 * @param offset
	 *            偏移值
	 */
	AppStoreBeanList getGamesByClassId(int classId, int limit, int offset);

	/**
	 * 根据分类ID获取游戏列表
	 * 
	 * @param chennel
	 *            频道
	 * @param classId
	 *            分类ID 1=单机游戏,2=双人竞技,3=体感互动,4=休闲益智
	 * @param limit
	 *            获取游戏数量的上限
	 * @param offset
	 *            偏移值
	 */
	AppStoreBeanList getGamesByClassId(String chennel, int classId, int limit,
			int offset);

	/**
	 * 获取游戏分类列表
	 */
	GameIndex getGameIndex();

	/**
	 * 获取游戏分类列表
	 * 
	 * @param chennel
	 *            频道
	 * 
	 */
	GameIndex getGameIndex(String chennel);

	/**
	 * 获取游戏详情
	 * 
	 * @param id
	 *            游戏id
	 */
	GameDetail getGameDetail(String id, String appFrom);

	/**
	 * 获取游戏详情
	 * 
	 * @param id
	 *            游戏id
	 * @param chennel
	 *            频道
	 */
	GameDetail getGameDetail(String id, String chennel, String appFrom);

	/**
	 * 获取游戏列表
	 * 
	 * @param limit
	 *            每页获取游戏数量的上限
	 * @param offset
	 *            偏移值
	 */
	AppStoreBeanList getGameList(int limit, int offset);

	/**
	 * 获取游戏列表
	 * 
	 * @param chennel
	 *            频道
	 * @param limit
	 * @param offset
	 */
	AppStoreBeanList getGameList(String chennel, int limit, int offset);

	/**
	 * 获取搜索推荐游戏列表
	 */
	AppStoreBeanList getPopularOnSearch();

	/**
	 * 获取搜索推荐游戏列表
	 * 
	 * @param chennel
	 *            频道
	 */
	AppStoreBeanList getPopularOnSearch(String chennel);

	/**
	 * 根据关键词搜索游戏
	 * 
	 * @param keyword
	 *            关键词
	 * @param limit
	 *            每页的上限
	 * @param offset
	 *            偏移值
	 */
	AppStoreBeanList searchGames(String keyword, int limit, int offset);

	/**
	 * 根据关键词搜索游戏
	 * 
	 * @param chennel
	 *            频道
	 * @param keyword
	 * @param limit
	 * @param offset
	 */
	AppStoreBeanList searchGames(String chennel, String keyword, int limit,
			int offset);

	/**
	 * 获取通用APP信息
	 * 
	 * @param channel
	 *            渠道号
	 * @param appFrom
	 *            渠道
	 * @return StoreApkInfo
	 */
	StoreApkInfo getStoreApkInfo(String channel, String appFrom)
			throws AppStoreException;

	/**
	 * 获取通用APP信息
	 * 
	 * @param appFrom
	 *            渠道
	 * @return StoreApkInfo
	 */
	StoreApkInfo getStoreApkInfo(String appFrom) throws AppStoreException;

	/**
	 * 升级通用平台
	 * 
	 * @param appFrom
	 * @return StoreApkInfo
	 */
	StoreApkInfo updateGeneralPlat(String appFrom) throws AppStoreException;

	/**
	 * 升级通用平台
	 * 
	 * @param appFrom
	 * @return StoreApkInfo
	 */
	StoreApkInfo updateGeneralPlat(String channel, String appFrom)
			throws AppStoreException;

	/**
	 * 主页版本信息
	 * 
	 * @return AppStatNumBean
	 */
	AppStatNumBean getNewAppCount() throws AppStoreException;

	/**
	 * 
	 * 设置壁纸分类
	 * 
	 * @return List<WallpaperCategoryBean>
	 */
	List<WallpaperCategoryBean> getWallpaperCatrgoryList()
			throws AppStoreException;

	/**
	 * 
	 * 设置壁纸分类
	 * 
	 * @param appFrom
	 *            渠道
	 * @return List<WallpaperCategoryBean>
	 */
	List<WallpaperCategoryBean> getWallpaperCatrgoryList(String appFrom)
			throws AppStoreException;

	/**
	 * 获取壁纸列表
	 * 
	 * @param category
	 * @param page
	 * @return List<WallpaperBean>
	 */
	List<WallpaperBean> getWallpaperList(String category, String page, String pageSize)
			throws AppStoreException;

	/**
	 * 获取壁纸列表
	 * 
	 * @param category
	 * @param page
	 * @return List<WallpaperBean>
	 */
	List<WallpaperBean> getWallpaperList(String category, String page, String pageSize,
			String appFrom) throws AppStoreException;

	/**
	 * 
	 * @param id
	 *            专题id
	 * @param flag
	 *            获取专题下的总应用数量
	 * @return int
	 * @throws AppStoreException
	 */
	int getCategoryCnt(String id, String flag) throws AppStoreException;

	/**
	 * 
	 * @param id
	 *            分类id
	 * @return int
	 * @throws AppStoreException
	 */
	int getCategoryCnt(String id) throws AppStoreException;

	/**
	 * 根据id获取内容
	 */
	TagContent getContentById(String id, String type, String appFrom);

	/**
	 * 根据id获取内容
	 * 
	 * @param chennel
	 *            频道
	 */
	TagContent getContentById(String chennel, String id, String type,
			String appFrom);

	/**
	 * Looks up a SoFileBean by package name. Unlike the zone and hall-tag lookups next to it, it
	 * declares AppStoreException.
	 */
	SoFileBean getSoFile(String packageName) throws AppStoreException;

	/**
	 * 获取专区信息
	 * 
	 * @param zoneId
	 * 
	 * @param channel
	 *            频道
	 */
	GeneralZoneInfo getZoneInfo(String channel, String zoneId);

	/**
	 * 获取专区信息
	 * 
	 * @param zoneId
	 */
	GeneralZoneInfo getZoneInfo(String zoneId);

	/**
	 * Takes only a channel. The overload below also takes an explicit topicid.
	 */
	HallTagList getHallTagList(String channel);

	/**
	 * 完全从topic里面获取
	 */
	HallTagList getHallTagList(String channel, String topicid);
}
