package com.obbetia.webSDK.webservice.tcappstore;

import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestCallResult;
import com.obbetia.webSDK.webservice.XRestClient;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store client. Each method calls the store action of its own name (XRestCommunicator posts it
 * to <server>/<action>) with its arguments as form fields; lists go as JSON text. The reply body
 * is JSON, or plain text for a single String. A failed call gives AppStoreException with the
 * code of its RestCallResult, or null in the methods that declare no exception.
 */
public class AppStoreServiceImpl extends XRestClient implements AppstoreService {

	public AppStoreServiceImpl(String address) {
		super(address, "appstore", "tcappstore");
	}

	/**
	 * The reply body of action, called with the name and value pairs in args.
	 */
	private String call(String action, String... args) throws AppStoreException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			params.put(args[i], args[i + 1]);
		}
		RestCallResult ret = xcallFunc(action, params);
		if (ret.getErrorCode() != 0) {
			throw new AppStoreException(ret.getErrorCode(), ret.getErrorMessage());
		}
		return ret.toString();
	}

	private <T> T object(Type type, String action, String... args) throws AppStoreException {
		return SkyJSONUtil.getInstance().parseObject(call(action, args), type);
	}

	private <T> List<T> list(Class<T> type, String action, String... args) throws AppStoreException {
		return SkyJSONUtil.getInstance().parseArray(call(action, args), type);
	}

	private <T> T objectOrNull(Type type, String action, String... args) {
		try {
			return object(type, action, args);
		} catch (AppStoreException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String json(Object obj) {
		return SkyJSONUtil.getInstance().compile(obj);
	}

	public boolean CollectAppInfos(List<AppStoreCollectInfos> infos) throws AppStoreException {
		return CollectAppInfos(infos, "");
	}

	public boolean CollectAppInfos(List<AppStoreCollectInfos> infos, String appFrom) throws AppStoreException {
		return Boolean.TRUE.equals(object(Boolean.class, "CollectAppInfos", "infos", json(infos), "appFrom", appFrom));
	}

	public List<AppStoreUpdateBean> getUpdateInfos(List<AppStoreUpdateBean> updateItems) throws AppStoreException {
		return getUpdateInfos(updateItems, "");
	}

	public List<AppStoreUpdateBean> getUpdateInfos(List<AppStoreUpdateBean> updateItems, String appFrom) throws AppStoreException {
		return list(AppStoreUpdateBean.class, "getUpdateInfos", "updateItems", json(updateItems), "appFrom", appFrom);
	}

	public List<AppMainPageData> getMainPageData() throws AppStoreException {
		return getMainPageData("");
	}

	public List<AppMainPageData> getMainPageData(String chennel) throws AppStoreException {
		return list(AppMainPageData.class, "getMainPageData", "chennel", chennel);
	}

	public List<AppStoreCategory> getAppCategory() throws AppStoreException {
		return getAppCategory("");
	}

	public List<AppStoreCategory> getAppCategory(String id) throws AppStoreException {
		return list(AppStoreCategory.class, "getAppCategory", "id", id);
	}

	public List<AppAdInfo> getDesktopWall() throws AppStoreException {
		return list(AppAdInfo.class, "getDesktopWall");
	}

	public AppStoreBeanList getAppList(String id, int page, int pageSize) throws AppStoreException {
		return getAppList(id, page, pageSize, "");
	}

	public AppStoreBeanList getAppList(String id, int page, int pageSize, String sortType) throws AppStoreException {
		return object(AppStoreBeanList.class, "getAppList", "id", id, "page", String.valueOf(page), "pageSize", String.valueOf(pageSize), "sortType", sortType);
	}

	public List<AppThemeBean> getAppThemes() throws AppStoreException {
		return list(AppThemeBean.class, "getAppThemes");
	}

	public List<AppStoreBean> getAppThemesItem(Integer themeId) throws AppStoreException {
		return list(AppStoreBean.class, "getAppThemesItem", "themeId", String.valueOf(themeId));
	}

	public String getDownAddress(int appId, String appFrom) throws AppStoreException {
		return getDownAddress(appId, appFrom, "");
	}

	public String getDownAddress(int appId, String appFrom, String chennel) throws AppStoreException {
		return call("getDownAddress", "appId", String.valueOf(appId), "appFrom", appFrom, "chennel", chennel);
	}

	public Map<String, String> getAppTypeList(List<String> packagestr) {
		return getAppTypeList("", packagestr);
	}

	public Map<String, String> getAppTypeList(String packagestr, List<String> packagename) {
		return objectOrNull(Map.class, "getAppTypeList", "packagestr", packagestr, "packagename", json(packagename));
	}

	public String getAppTypeByPackage(String packagename) {
		return getAppTypeByPackage(packagename, null);
	}

	public String getAppTypeByPackage(String packagename, String def) {
		try {
			return call("getAppTypeByPackage", "packagename", packagename);
		} catch (AppStoreException e) {
			return def;
		}
	}

	public List<AppDetailData> getAppDetail(String[] packageList) throws AppStoreException {
		return list(AppDetailData.class, "getAppDetail", "packageList", json(packageList));
	}

	public AppDetailData getAppDetail(String packageName, String appFrom) throws AppStoreException {
		return getAppDetail(packageName, appFrom, "");
	}

	public AppDetailData getAppDetail(String packageName, String appFrom, String chennel) throws AppStoreException {
		return object(AppDetailData.class, "getAppDetail", "packageName", packageName, "appFrom", appFrom, "chennel", chennel);
	}

	public String getStartBgUrl() throws AppStoreException {
		return call("getStartBgUrl");
	}

	public Map<String, Object> searchApp(String keyword, int page) throws AppStoreException {
		return searchApp(keyword, page, "");
	}

	public Map<String, Object> searchApp(String keyword, int page, int pageSize) throws AppStoreException {
		return searchApp(keyword, page, pageSize, "");
	}

	public Map<String, Object> searchApp(String keyword, int page, String channel) throws AppStoreException {
		return object(Map.class, "searchApp", "keyword", keyword, "page", String.valueOf(page), "channel", channel);
	}

	public Map<String, Object> searchApp(String keyword, int page, int pageSize, String channel) throws AppStoreException {
		return object(Map.class, "searchApp", "keyword", keyword, "page", String.valueOf(page), "pageSize", String.valueOf(pageSize), "channel", channel);
	}

	public List<AppStoreBean> getSearchRanking() throws AppStoreException {
		return getSearchRanking("");
	}

	public Boolean setSearchNumByAppId(Integer appId) throws AppStoreException {
		return object(Boolean.class, "setSearchNumByAppId", "appId", String.valueOf(appId));
	}

	public List<AppStoreBean> getSearchRanking(String chennel) throws AppStoreException {
		return list(AppStoreBean.class, "getSearchRanking", "chennel", chennel);
	}

	public OperationMainData getGeneralIndexData() {
		return getGeneralIndexData("");
	}

	public OperationMainData getGeneralIndexData(String chennel) {
		return objectOrNull(OperationMainData.class, "getGeneralIndexData", "chennel", chennel);
	}

	public GeneralAppList getGeneralAppsByTopicId(Integer topicId, int limit, int state) {
		return getGeneralAppsByTopicId("", topicId, limit, state);
	}

	public GeneralAppList getGeneralAppsByTopicId(String chennel, Integer topicId, int limit, int state) {
		return objectOrNull(GeneralAppList.class, "getGeneralAppsByTopicId", "chennel", chennel, "topicId", String.valueOf(topicId), "limit", String.valueOf(limit), "state", String.valueOf(state));
	}

	public AppAdInfo getIndexAd() {
		return getIndexAd("");
	}

	public AppAdInfo getIndexAd(String chennel) {
		return objectOrNull(AppAdInfo.class, "getIndexAd", "chennel", chennel);
	}

	public AppAdInfo getGeneralAd(String chennel) {
		return getGeneralAd("", chennel);
	}

	public AppAdInfo getGeneralAd(String adType, String chennel) {
		return objectOrNull(AppAdInfo.class, "getGeneralAd", "adType", adType, "chennel", chennel);
	}

	public AppStoreBeanList getGamesByClassId(int classId, int limit, int offset) {
		return getGamesByClassId("", classId, limit, offset);
	}

	public AppStoreBeanList getGamesByClassId(String chennel, int classId, int limit, int offset) {
		return objectOrNull(AppStoreBeanList.class, "getGamesByClassId", "chennel", chennel, "classId", String.valueOf(classId), "limit", String.valueOf(limit), "offset", String.valueOf(offset));
	}

	public GameIndex getGameIndex() {
		return getGameIndex("");
	}

	public GameIndex getGameIndex(String chennel) {
		return objectOrNull(GameIndex.class, "getGameIndex", "chennel", chennel);
	}

	public GameDetail getGameDetail(String id, String appFrom) {
		return getGameDetail(id, "", appFrom);
	}

	public GameDetail getGameDetail(String id, String chennel, String appFrom) {
		return objectOrNull(GameDetail.class, "getGameDetail", "id", id, "chennel", chennel, "appFrom", appFrom);
	}

	public AppStoreBeanList getGameList(int limit, int offset) {
		return getGameList("", limit, offset);
	}

	public AppStoreBeanList getGameList(String chennel, int limit, int offset) {
		return objectOrNull(AppStoreBeanList.class, "getGameList", "chennel", chennel, "limit", String.valueOf(limit), "offset", String.valueOf(offset));
	}

	public AppStoreBeanList getPopularOnSearch() {
		return getPopularOnSearch("");
	}

	public AppStoreBeanList getPopularOnSearch(String chennel) {
		return objectOrNull(AppStoreBeanList.class, "getPopularOnSearch", "chennel", chennel);
	}

	public AppStoreBeanList searchGames(String keyword, int limit, int offset) {
		return searchGames("", keyword, limit, offset);
	}

	public AppStoreBeanList searchGames(String chennel, String keyword, int limit, int offset) {
		return objectOrNull(AppStoreBeanList.class, "searchGames", "chennel", chennel, "keyword", keyword, "limit", String.valueOf(limit), "offset", String.valueOf(offset));
	}

	public StoreApkInfo getStoreApkInfo(String channel, String appFrom) throws AppStoreException {
		return object(StoreApkInfo.class, "getStoreApkInfo", "channel", channel, "appFrom", appFrom);
	}

	public StoreApkInfo getStoreApkInfo(String appFrom) throws AppStoreException {
		return getStoreApkInfo("", appFrom);
	}

	public StoreApkInfo updateGeneralPlat(String appFrom) throws AppStoreException {
		return updateGeneralPlat("", appFrom);
	}

	public StoreApkInfo updateGeneralPlat(String channel, String appFrom) throws AppStoreException {
		return object(StoreApkInfo.class, "updateGeneralPlat", "channel", channel, "appFrom", appFrom);
	}

	public AppStatNumBean getNewAppCount() throws AppStoreException {
		return object(AppStatNumBean.class, "getNewAppCount");
	}

	public List<WallpaperCategoryBean> getWallpaperCatrgoryList() throws AppStoreException {
		return getWallpaperCatrgoryList("");
	}

	public List<WallpaperCategoryBean> getWallpaperCatrgoryList(String appFrom) throws AppStoreException {
		return list(WallpaperCategoryBean.class, "getWallpaperCatrgoryList", "appFrom", appFrom);
	}

	public List<WallpaperBean> getWallpaperList(String category, String page, String pageSize) throws AppStoreException {
		return getWallpaperList(category, page, pageSize, "");
	}

	public List<WallpaperBean> getWallpaperList(String category, String page, String pageSize, String appFrom) throws AppStoreException {
		return list(WallpaperBean.class, "getWallpaperList", "category", category, "page", page, "pageSize", pageSize, "appFrom", appFrom);
	}

	public int getCategoryCnt(String id, String flag) throws AppStoreException {
		Integer count = object(Integer.class, "getCategoryCnt", "id", id, "flag", flag);
		return count == null ? 0 : count;
	}

	public int getCategoryCnt(String id) throws AppStoreException {
		return getCategoryCnt(id, "");
	}

	public TagContent getContentById(String id, String type, String appFrom) {
		return getContentById("", id, type, appFrom);
	}

	public TagContent getContentById(String chennel, String id, String type, String appFrom) {
		return objectOrNull(TagContent.class, "getContentById", "chennel", chennel, "id", id, "type", type, "appFrom", appFrom);
	}

	public SoFileBean getSoFile(String packageName) throws AppStoreException {
		return object(SoFileBean.class, "getSoFile", "packageName", packageName);
	}

	public GeneralZoneInfo getZoneInfo(String channel, String zoneId) {
		return objectOrNull(GeneralZoneInfo.class, "getZoneInfo", "channel", channel, "zoneId", zoneId);
	}

	public GeneralZoneInfo getZoneInfo(String zoneId) {
		return getZoneInfo("", zoneId);
	}

	public HallTagList getHallTagList(String channel) {
		return getHallTagList(channel, "");
	}

	public HallTagList getHallTagList(String channel, String topicid) {
		return objectOrNull(HallTagList.class, "getHallTagList", "channel", channel, "topicid", topicid);
	}
}
