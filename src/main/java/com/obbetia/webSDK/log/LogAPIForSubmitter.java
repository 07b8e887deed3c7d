/*
 * Builds the string records that LogModuleHandle.handleData decodes with LogDataCode.decodeLogData
 * and routes by name. Every public method passes a fixed log name and its arguments, in order, to
 * LogDataCode.encodeLogData, writing int arguments as decimal text with + "" and enum actions with
 * toString. The class holds no per-instance state, so the singleton from getInstance is only a
 * shared entry point. Some log names are built by more than one method with different layouts,
 * such as UIClickCount and VideoErrorRecord, so a receiver sees only the name and the field
 * positions, not which method built the record.
 */
package com.obbetia.webSDK.log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * Each method only builds an encoded record through LogDataCode.encodeLogData and returns it,
 * without submitting anything. The first argument is the log name, and the rest are positional
 * fields. On A devices, names outside LogConstants$ComplexLogName keep all but their last two
 * 0x05-separated fields.
 */
public class LogAPIForSubmitter {
	/**
	 * Dedicated monitor for getInstance, so creation never synchronizes on the class object
	 * itself.
	 */
	static private Object lock = new Object();
	private static LogAPIForSubmitter instance = null;
	private LogAPIForSubmitter() {
	}
	/**
	 * The instance is created lazily under lock, so concurrent first calls all get the
	 * same object.
	 */
	static public LogAPIForSubmitter getInstance(){
		synchronized (lock) {
			if (instance == null) {
				instance = new LogAPIForSubmitter();
			}
		}
		// The caller has just left the synchronized block, so it sees the instance assigned there
		// by itself or by an earlier caller.
		return instance;
	}
	
	/**
	 * A null MediaId becomes "-1". The literal "SystemVersionPlace" is a placeholder that
	 * LogModuleHandle replaces with LogAPIForPush.systemversion on TV devices. For example,
	 * ("home", null, "30") gives the fields ActivityPath, SystemVersionPlace, home, MEDIA, -1, 30.
	 */
	public String ActivityPathLog(String Location, String MediaId, String StayTime){
		if (MediaId == null) {
			MediaId = "-1";
		}
		return LogDataCode.encodeLogData("ActivityPath", "SystemVersionPlace", Location, "MEDIA", MediaId, StayTime);
	}
	/**
	 * The A variant has no placeholder or MEDIA marker and puts six caller fields after the name.
	 */
	public String ActivityPathLogForA(String Location, String ResourceID, String PageParam, String ParentID, String Creattime, String _recordID) {
		return LogDataCode.encodeLogData("ActivityPath", Location, ResourceID, PageParam, ParentID, Creattime, _recordID);
	}
	/**
	 * PageParam2 goes between Creattime and _recordID, giving seven fields, so ActivityPath
	 * records do not have a fixed field count.
	 */
	public String ActivityPathLogForA(String Location, String ResourceID, String PageParam, String ParentID, String Creattime, String PageParam2, String _recordID) {
		return LogDataCode.encodeLogData("ActivityPath", Location, ResourceID, PageParam, ParentID, Creattime, PageParam2, _recordID);
	}
	
	/**
	 * The record is named AppActionNew, not AppAction, and actionCount 3 is written as "3".
	 */
	public String AppActionLog(String appName, String appVer, String actionParam, int actionCount){
		return LogDataCode.encodeLogData("AppActionNew", appName, appVer, actionParam, actionCount + "");
	}
	
	public String UserCollectLog(String itemType, String itemName, String itemID, int collectCount){
		return LogDataCode.encodeLogData("UserCollect", itemType, itemName, itemID, collectCount + "");
	}
	
	public String BrowserSearchLog(String word){
		return LogDataCode.encodeLogData("BrowserSearch", word);
	}
	
	/**
	 * The nine arguments are encoded in the order given, with no null checks here.
	 */
	public String ClientBugSubmitLog(String category, String submitTyep, String title, String status, String device_uuid, String time, String content, String imgPath, String filePath){
		return LogDataCode.encodeLogData("ClientBugSubmit", category, submitTyep, title, status, device_uuid, time, content, imgPath, filePath);
	}
	
	public String DTVCInfoLog(String name, String info){
		return LogDataCode.encodeLogData("DTVCInfo", name, info);
	}
	
	/**
	 * The two ints land in the sixth and seventh positions as text; for example, button_count 2
	 * and duration 15 become "2" and "15".
	 */
	public String PopFeedbackLog(String PopId, String PopTitle, String button, String Action, String SubmitvalueButton, int button_count, int duration, String feedback){
		return LogDataCode.encodeLogData("PopFeedback",PopId, PopTitle,button, Action, SubmitvalueButton, button_count + "", duration + "", feedback);
	}
	
	public String SearchLog(String scene, String keyword, String id){
		return LogDataCode.encodeLogData("Search", scene, keyword, id);
	}
	
	public String SystemUpgradeLog(String currentVer, String targetVer,String systemwz, String upgrademode){
		return LogDataCode.encodeLogData("SystemUpgrade", currentVer,targetVer, systemwz,upgrademode);
	}
	
	public String TVSetUpLog(String item, String currentState, String toState, String time){
		return LogDataCode.encodeLogData("TVSetUp",item,currentState, toState, time);
	}

	public String UserCollectionLog(String tagName, String tagId, String clickType, String pageId, String moduleId){
		return LogDataCode.encodeLogData("UserCollection",tagName, tagId, clickType, pageId, moduleId);
	}
	
	/**
	 * The literal "Seek" fills the fourth position, so VideoSeek records line up with
	 * VideoPlayAction's id, name, page, action layout. The direction and time follow as text, e.g.
	 * 1 and 20 become "1", "20".
	 */
	public String VideoSeekLog(String videoId, String videoName, String pageId, int toDirection, int seekTime){
		return LogDataCode.encodeLogData("VideoSeek",videoId, videoName, pageId, "Seek", toDirection + "", seekTime + "");
	}
	
	/**
	 * action.toString() is called before encoding, so a null action throws NullPointerException
	 * and no record is built.
	 */
	public String VideoPlayActionLog(String videoId, String videoName, String pageId, LogConstants.VideoModuleAction action, int time){
		return LogDataCode.encodeLogData("VideoPlayAction",videoId, videoName, pageId, action.toString(), time + "");
	}
	
	/**
	 * CatchTypeID is joined into the page field with "||", e.g. "p1" and "7" give "p1||7", so the
	 * field count stays the same as in VideoSeekLog.
	 */
	public String VideoSeekLogForA(String videoId, String videoName, String pageId, int toDirection, int seekTime, String CatchTypeID){
		return LogDataCode.encodeLogData("VideoSeek",videoId, videoName, pageId + "||" + CatchTypeID, "Seek", toDirection + "", seekTime + "");
	}
	
	/**
	 * bufferposition is joined into the page field with "@", e.g. "p1" and "300" give "p1@300",
	 * keeping the VideoPlayActionLog layout.
	 */
	public String VideoPlayActionLogForA(String videoId, String videoName, String pageId, LogConstants.VideoModuleAction action, int time, String bufferposition){
		return LogDataCode.encodeLogData("VideoPlayAction", videoId, videoName, pageId + "@" + bufferposition, action.toString(), time + "");
	}
	
	public String VideoStartTimeLog(String videoId, String videoName, String clickType, int position, String PageID, int BufferTime){
		return LogDataCode.encodeLogData("VideoStartTime", videoId, videoName, clickType, position + "", PageID, BufferTime + "");
	}
	
	/**
	 * A literal "0" sits between param1 and errorcode. On TV devices LogModuleHandle prefixes
	 * VideoErrorRecordNew values with LogAPIForPush.systemversion.
	 */
	public String VideoErrorRecordLog(String videoId, String videoName, String pageId,String param1, String errorcode, String seekStartTime){
		return LogDataCode.encodeLogData("VideoErrorRecordNew", videoId, videoName, pageId, param1, "0", errorcode, seekStartTime);
	}
	
	/**
	 * The second field is the literal "0", while MusicPlayerRecordLog writes "1" under the same
	 * VideoErrorRecord name; that literal is the only thing that tells the two apart.
	 */
	@Deprecated
	public String VideoPlayerRecordLog(String videoId, String videoName, String type, String message){
		//type: 0 video; 1 music
		return LogDataCode.encodeLogData("VideoErrorRecord", videoId, "0", videoName, type, message);
	}
	
	public String VideoStuckLog(String videoId, String pageId, String videoName, LogConstants.VideoModuleAction Action, int bufferTime){
		return LogDataCode.encodeLogData("VideoStuck", videoId, pageId, videoName, Action.toString(), bufferTime + "");
	}
	
	/**
	 * Shares the VideoErrorRecord name and layout with VideoPlayerRecordLog, with "1" in the
	 * second field.
	 */
	public String MusicPlayerRecordLog(String musicId, String musicName, String type, String message){
		//type: 0 video; 1 music
		return LogDataCode.encodeLogData("VideoErrorRecord", musicId, "1", musicName, type, message);
	}
	
	public String ModuleActionLog(String module, LogConstants.VideoModuleAction action){
		return LogDataCode.encodeLogData("ModuleAction", module, action.toString());
	}
	
	public String OperateLog(String operate, String video_id, String video_name) {
		return LogDataCode.encodeLogData("OperateLog", operate, video_id, video_name);
	}
	
	public String BrowserNavigationActionLog(String actionType, String time_name, String index, String page) {
		return LogDataCode.encodeLogData("BrowserNavigationAction", actionType, time_name, index, page);
	}
	
	public String BrowserPVLog(int vistiCount) {
		return LogDataCode.encodeLogData("BrowserPV", vistiCount + "");
	}
	
	public String BrowserBookMarkLog(String action, String url) {
		return LogDataCode.encodeLogData("BrowserBookMark", action, url);
	}
	
	/**
	 * Delegates to SearchLog with scene "Voice" and the same word as both keyword and id.
	 */
	public String VoiceSearchLog(String scene_word) {
		return SearchLog("Voice", scene_word, scene_word);
	}
	
	public String ExternAccessLog(String openTarget, int openTimes, String openWay, String appName) {
		return LogDataCode.encodeLogData("ExternAccess", openTarget, openTimes + "", openWay, appName);
	}
	
	public String SignalSourceChooseLog(String sourceName) {
		return LogDataCode.encodeLogData("SignalSourceChoose", sourceName);
	}
	
	public String NetworkConnectLog(String type, String ssid) {
		return LogDataCode.encodeLogData("NetworkConnect", type, ssid);
	}
	
	public String SearchPreviewBarLog(String videoId, String videoName, int index, int totalCount) {
		return LogDataCode.encodeLogData("SearchPreviewBar", videoId, videoName, index + "", totalCount + "");
	}
	
	/**
	 * An empty string fills the videoName position, so both overloads produce four fields after
	 * the name.
	 */
	public String UIClickCountLog(String sceneName, String buttonName, int count) {
		return LogDataCode.encodeLogData("UIClickCount", sceneName, "", buttonName, count + "");
	}
	
	public String UIClickCountLog(String sceneName, String videoName, String buttonName, int count){
		return LogDataCode.encodeLogData("UIClickCount", sceneName, videoName, buttonName, count + "");
	}
	
	public String UIClickCountLogForA(String sceneName, String buttonName, String LogParam, String ValueParam) {
		return LogDataCode.encodeLogData("UIClickCount", sceneName, buttonName, LogParam, ValueParam);
	}
	
	public String VideoMenuClickForA(String LogParam, String ValueParam) {
		return LogDataCode.encodeLogData("VideoMenuClick", LogParam, ValueParam);
	}
	
	/**
	 * Reuses the UIClickCount name with the scene fixed to "SystemUpgrade" and the count fixed to
	 * "1".
	 */
	public String UIClickForSystemUpgrade(String LogParam, String ValueParam) {
		return LogDataCode.encodeLogData("UIClickCount", "SystemUpgrade", LogParam, ValueParam, "1");
	}
	
	public String MartSymbolLog(String symbolName, String recommand) {
		return LogDataCode.encodeLogData("MartSymbol", symbolName, recommand);
	}
	
	/**
	 * Encoded under the name TVTimelong, which LogModuleHandle routes to
	 * TVChannelLogHandler.handleData.
	 */
	public String TVActionLog(String actionType, String channelNum, LogConstants.VideoModuleAction action) {
		return LogDataCode.encodeLogData("TVTimelong", actionType, channelNum, action.toString());
	}
	
	public String BandwidthTest(int index, int downloadSpeed, int uploadSpeed) {
		return LogDataCode.encodeLogData("BandwidthTest", index + "", downloadSpeed + "", uploadSpeed + "");
	}
	
	/**
	 * The whole map becomes a single JSON field through fastjson, e.g. {"a":1}, so its entries are
	 * not split into separate fields.
	 */
	public String ServiceReload(HashMap<String, Integer> serviceChannel) {
		return LogDataCode.encodeLogData("ServiceReload", JSON.toJSONString(serviceChannel));
	}
	
	public String ServiceReloadInfo(String serviceVersionName, String serviceVersionCode) {
		return LogDataCode.encodeLogData("ServiceReloadInfo", serviceVersionName, serviceVersionCode);
	}
	
	public String CrashStack(String stack, String message) {
		// replaceAll treats "\n" as a regex that matches newline characters and turns each one
		// into a space, so the stack fits in one field; carriage returns are kept. A null stack
		// throws NullPointerException.
		String s = stack.replaceAll("\n", " ");
		System.out.println("crashStack=================" + s);
		return LogDataCode.encodeLogData("CrashStack", s, message);
	}
	
	/**
	 * duration is written last as decimal text, after the four string fields in argument order.
	 */
	public String VooleADPlayTime(String UserId, String SkyId, String AdId, String AdName, int duration) {
		return LogDataCode.encodeLogData("VooleADPlayTime", UserId, SkyId, AdId, AdName, duration + "");
	}
}
