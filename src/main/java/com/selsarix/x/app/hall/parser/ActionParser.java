/*
 * Turns an action description in JSON into an Intent that launches another app, an in-app list,
 * topic or web screen, a web page by action, or video playback. parseAction reads the outer node's
 * value_name as the action type and parses its value string into the matching ParserData class;
 * for most types, a second nested value string then picks the launch method. Results are kept per
 * exact JSON string in intentCache, so repeated input on the same instance returns the same Intent
 * object. For start_app, isPackageInstalled must pass before anything is built, and
 * resolveActivityName checks the target activity against what the package manager reports.
 */
package com.selsarix.x.app.hall.parser;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.selsarix.x.app.hall.list.HallListActivity;
import com.selsarix.x.app.hall.topic.HallTopicActivity;
import com.selsarix.x.app.hall.web.HallWebActivity;
import com.selsarix.x.framework.app.SelsarixApplication;
import com.elraro.media.api.MediaLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionParser{
	/**
	 * Keyed by the raw JSON text, so two strings that differ only in whitespace or key order get
	 * separate entries; nothing in this class ever removes an entry.
	 */
	private Map<String, Intent> intentCache = new HashMap<String, Intent>();
	public Intent parseAction(String json) throws PackageManager.NameNotFoundException {
		Intent intent = new Intent();

		MediaLog.log("json","parse  json:"+json);
		// A hit returns the stored Intent itself and skips the install check and all parsing, so
		// changes a caller makes to a returned Intent show up on later hits for the same JSON.
		if(intentCache.containsKey(json)) {
			intent = intentCache.get(json);
		} else {
			ParserData.Action_Node node = ParserData.Action_Node.parseJObject(
					json, ParserData.Action_Node.class);

			String type = node.value_name;

			if(type.equals("start_app")) {
				ParserData.Action_Node.Action_Start_App data = ParserData.Action_Node.Action_Start_App
						.parseJObject(node.value, ParserData.Action_Node.Action_Start_App.class);
				String pkgName = data.pkg;
				// A missing package stops parsing before anything is cached, so the check runs
				// again on the next call with this JSON.
				if(!isPackageInstalled(SelsarixApplication.getContext(), pkgName)) {
					// The anonymous subclass overrides printStackTrace with an empty body, so
					// printing this exception outputs no trace; sneakyThrow rethrows it unchanged.
					throw sneakyThrow(new PackageManager.NameNotFoundException(pkgName) {
						@Override
						public void printStackTrace() {
						}
					});
				}
				// 添加参数
				ParserData.Action_Node.Action_Start_App.ExtraData extraData = ParserData.Action_Node.Action_Start_App
						.ExtraData.parseJObject(node.value, ParserData.Action_Node.Action_Start_App.ExtraData.class);
				// Extras come from the same value string that holds pkg, read through ExtraData's
				// extraData list; a null or empty list adds nothing.
				List<ParserData.Action_Node.Action_Start_App.ExtraData.ExtraItem> list = extraData.extraData;
				if(list != null && list.size() > 0) {
					MediaLog.log("json", "list size:"+list.size());
					for(ParserData.Action_Node.Action_Start_App.ExtraData.ExtraItem eItem : list) {
						MediaLog.log("json", "key:"+eItem.key+" value:"+eItem.value);

						// Extras go in before pkgName and type below, so an item using either key
						// is overwritten; for example, key "type" with value "7" ends up as the
						// int 3.
						intent.putExtra(eItem.key,eItem.value);
					}
				}
				// A launch method other than the three below leaves the Intent with no component,
				// action or data, yet it still gets the extras and flag below and is cached.
				String valueName = data.value_name;
				if(valueName.equals("by_activity")) {
					String activity = ParserData.Action_Node.Action_Start_App.Action_Start_App_ByActivity
							.parseJObject(data.value, ParserData.Action_Node.Action_Start_App.Action_Start_App_ByActivity.class).activity;
					// The requested class may be replaced by the package's first ACTION_MAIN
					// activity when the package does not list it.
					activity = resolveActivityName(pkgName, activity);
					intent.setComponent(new ComponentName(pkgName, activity));
				} else if(valueName.equals("by_action")) {
					intent.setAction(ParserData.Action_Node.Action_Start_App.Action_Start_App_ByAction
							.parseJObject(data.value, ParserData.Action_Node.Action_Start_App.Action_Start_App_ByAction.class).action);
				} else if(valueName.equals("by_uri")) {
					intent.setData(Uri.parse(ParserData.Action_Node.Action_Start_App.Action_Start_App_ByURI
							.parseJObject(data.value, ParserData.Action_Node.Action_Start_App.Action_Start_App_ByURI.class).uri));
				}

				intent.putExtra("pkgName", pkgName);
				intent.putExtra("type", 3);
				// setFlags replaces any flags already set, so NEW_TASK is the only flag; Android
				// needs it to start an activity from a non-Activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			} else if(type.equals("start_apptopic")) {
				ParserData.Action_Node.Action_Start_AppTopic appTopic = ParserData.Action_Node.Action_Start_AppTopic
						.parseJObject(node.value, ParserData.Action_Node.Action_Start_AppTopic.class);
				String name = appTopic.value_name;
				// Any other value_name leaves the Intent empty, and that empty Intent is still
				// cached and returned; the list, web and video branches below behave the same way.
				if(name.equals("by_id")) {
					String id = ParserData.Action_Node.Action_Start_AppTopic.Action_Start_AppTopic_ByID
							.parseJObject(appTopic.value, ParserData.Action_Node.Action_Start_AppTopic.Action_Start_AppTopic_ByID.class).id;
					intent.setClass(SelsarixApplication.getContext(), HallTopicActivity.class);
					intent.putExtra("start_apptopic", id);
					intent.putExtra("type", 5);
					MediaLog.log("json","actionpaser  start_appzone id:"+id);

				}
			} else if(type.equals("start_applist")) {
				ParserData.Action_Node.Action_Start_AppList appList = ParserData.Action_Node.Action_Start_AppList
						.parseJObject(node.value, ParserData.Action_Node.Action_Start_AppList.class);
				String name = appList.value_name;
				if(name.equals("by_id")) {
					String id = ParserData.Action_Node.Action_Start_AppList.Action_Start_AppList_ByID
							.parseJObject(appList.value, ParserData.Action_Node.Action_Start_AppList.Action_Start_AppList_ByID.class).id;
					intent.setClass(SelsarixApplication.getContext(), HallListActivity.class);
					intent.putExtra("start_applist", id);
					intent.putExtra("type", 4);
					MediaLog.log("json","actionpaser  start_applist id:"+id);

				}
			} else if(type.equals("start_web")) {
				ParserData.Action_Node.Action_Start_Web startWeb = ParserData.Action_Node.Action_Start_Web
						.parseJObject(node.value, ParserData.Action_Node.Action_Start_Web.class);
				String name = startWeb.value_name;
				if(name.equals("by_url")) {
					String url = ParserData.Action_Node.Action_Start_Web.Action_Start_Web_ByUrl
							.parseJObject(startWeb.value, ParserData.Action_Node.Action_Start_Web.Action_Start_Web_ByUrl.class).url;

					int version = Build.VERSION.SDK_INT;

					MediaLog.log("action","by_url  url:"+url + " version:"+version);
					// SDK levels 22 and up get an implicit Intent that carries the URL as an
					// extra, while 21 and below open HallWebActivity with the URL as data; for
					// example, SDK 21 takes the else branch.
					if(version > 21) {
						// No component or package is set, so the system resolves this action to
						// whichever activity declares it.
						intent.setAction("com.obbetia.tv_browser");
						intent.putExtra("showMenu", false);
						intent.putExtra("url", url);
					} else {
						intent.setClass(SelsarixApplication.getContext(), HallWebActivity.class);
						intent.setData(Uri.parse(url));
						intent.putExtra("type", 2);
					}
				}
			} else if(type.equals("start_video")) {
				ParserData.Action_Node.Action_Start_Video startVideo = ParserData.Action_Node.Action_Start_Video
						.parseJObject(node.value, ParserData.Action_Node.Action_Start_Video.class);
				String valueName = startVideo.value_name;
				if(valueName.equals("by_url")) {
					ParserData.Action_Node.Action_Start_Video.Action_Start_Video_ByUrl videoByUrl = ParserData.Action_Node.Action_Start_Video.
							Action_Start_Video_ByUrl.parseJObject(startVideo.value, ParserData.Action_Node.Action_Start_Video.
									Action_Start_Video_ByUrl.class);
					String videoName = videoByUrl.name;
					String url = videoByUrl.url;
					// Only extras are set here, with no class, action or data, so nothing in this
					// branch chooses the activity that plays the video.
					intent.putExtra("type", 1);
					intent.putExtra("name", videoName);
					intent.putExtra("url", url);
					MediaLog.log("play", "videoName:" + videoName + " url:" + url);
				}
			} else {
				// An unknown type yields null and is not cached, so the same JSON is parsed again
				// on every call.
				intent = null;
			}
			if(intent != null) {
				intentCache.put(json, intent);
			}
		}

		return intent;
	}

	/**
	 * Checks whether a package with the given name is installed.
	 */
	private static boolean isPackageInstalled(Context context, String packageName)
	{
		Context appCxt = context.getApplicationContext();
		boolean installed = false;
		PackageManager pm = appCxt.getPackageManager();

		try
		{
			// Flags 0 asks only for basic package info; a name that is not installed throws
			// NameNotFoundException, which the catch turns into false.
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			if (pi != null)
			{
				installed = true;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			installed = false;
		}
		return installed;
	}

	/**
	 * Returns the requested activity if the package lists it as an ACTION_MAIN activity, otherwise
	 * the first such activity, or the request unchanged when the query finds none.
	 */
	private static String resolveActivityName(String pkg, String activity) {
		MediaLog.log("app","checkStartActivity  pkg:" + pkg + " activity:" + activity);

		PackageManager pm = SelsarixApplication.getContext().getPackageManager();
		// No category is added, so the query matches every activity of the package that handles
		// ACTION_MAIN, not just launcher entries.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.setPackage(pkg);
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		if(list != null && list.size() > 0) {
			for(ResolveInfo rInfo : list) {
				MediaLog.log("app", "checkStartActivity activity:"+rInfo.activityInfo.name+" resolveInfo size:"+list.size());
				// The comparison is exact, so a short name like ".Main" never matches the fully
				// qualified activityInfo.name and falls through to the first entry.
				if(rInfo.activityInfo.name.equals(activity)) {
					return activity;
				}
			}
			// For example, if the request "com.a.Old" is not among [com.a.Main, com.a.Settings],
			// com.a.Main is returned.
			MediaLog.log("app","checkStartActivity first name:"+list.get(0).activityInfo.name);
			return list.get(0).activityInfo.name;
		} else {
			return activity;
		}
	}

	// Throws a checked exception without declaring it in the caller's signature.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
