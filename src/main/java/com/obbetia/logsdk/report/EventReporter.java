/*
 * Static reporting facade: init stores an Android Context, and the other methods pass it along to
 * b, together with an event name and a map of string attributes. Each report method builds a fresh
 * HashMap<String,String> from its arguments, turning numbers into decimal strings with
 * String.valueOf, so keys and event names are fixed per method. Nothing is buffered or returned,
 * and calls made before init pass a null context.
 */
package com.obbetia.logsdk.report;

import android.content.Context;

import com.umeng.analytics.b;

import java.util.HashMap;
import java.util.List;

public class EventReporter {

    /**
     * Only init writes this static field, so a later init replaces the context for every caller.
     */
    private static Context context;

    public static void init(Context ctx) {
        // init must run before onResume, onPause and the report methods, because they read the
        // field it sets last.
        b.a(false);
        b.c(ctx);
        context = ctx;
    }

    // hook 页面
    public static void onPageStart(String name) {
        b.a(name);
    }

    public static void onPageEnd(String name) {
        b.b(name);
    }

    public static void onPause() {
        // Unlike the page methods, onPause and onResume take no argument and pass the stored
        // context.
        b.b(context);
    }

    public static void onResume() {
        b.a(context);
    }

    /**
     * App状态
     */
    public static void reportAppStatus(int appId, String appName, String action) {
        // Always sends an appStatus event with appId, appName and action, e.g. (7, "Foo", "开始下载")
        // gives {appId:"7", appName:"Foo", action:"开始下载"}.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appId", String.valueOf(appId));
        map.put("appName", appName);
        map.put("action", action);
        b.a(context, "appStatus", map);

        // Then, if action exactly equals one of twelve fixed labels, a second event named after
        // that label (ReadyDownload, StartDownload and so on) is sent with only appId and appName;
        // the example above also sends StartDownload. Unmatched actions send only appStatus, and a
        // null action throws here, after appStatus has already gone out.
        if (action.equals("准备下载")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "ReadyDownload", mapSub);
        } else if (action.equals("开始下载")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "StartDownload", mapSub);
        } else if (action.equals("删除下载")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "DelDownload", mapSub);
        } else if (action.equals("完成下载")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "DoneDownload", mapSub);
        } else if (action.equals("停止下载")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "StopDownload", mapSub);
        } else if (action.equals("下载异常")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "DownloadException", mapSub);
        } else if (action.equals("开始安装")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "StartInstall", mapSub);
        } else if (action.equals("安装成功")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "InstallDone", mapSub);
        } else if (action.equals("安装失败")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "InstallFail", mapSub);
        } else if (action.equals("开始卸载")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "StartUnInstall", mapSub);
        } else if (action.equals("卸载成功")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "UnInstallDone", mapSub);
        } else if (action.equals("卸载失败")) {
            HashMap<String, String> mapSub = new HashMap<String, String>();
            mapSub.put("appId", String.valueOf(appId));
            mapSub.put("appName", appName);
            b.a(context, "UnInstallFail", mapSub);
        }
    }

    /**
     * App第三方报告
     */
    public static void reportThirdPartyApps(List<String> PackageList) {
        // One appThirdPartyList event per package, each with a fresh map holding appPackage; an
        // empty list sends nothing and a duplicate is reported once per occurrence.
        for (String PackageName : PackageList) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("appPackage", PackageName);
            b.a(context, "appThirdPartyList", map);
        }
    }

    /**
     * 触发事件
     */
    public static void reportEvent(String eventId) {
        // Sends the bare event id with no attributes.
        b.a(context, eventId);
    }

    /**
     * 接口错误日志上报
     */
    public static void reportInterfaceError(String url, String strErrorMsg) {
        // Sent under the fixed event name reportInterfaceError with keys interfaceUrl and
        // errorMsg.
        HashMap<String, String> mapError = new HashMap<String, String>();
        mapError.put("interfaceUrl", url);
        mapError.put("errorMsg", strErrorMsg);
        b.a(context, "reportInterfaceError", mapError);
    }

    /**
     * App状态
     */
    public static void reportAppStatusNew(int appId, String appPackage, String appName, String appStatus, String appMsg) {
        // Unlike reportAppStatus, this sends a single appStatusNew event whatever appStatus holds,
        // with appStatus under key status and appMsg under msg.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appId", String.valueOf(appId));
        map.put("appPackage", appPackage);
        map.put("appName", appName);
        map.put("status", appStatus);
        map.put("msg", appMsg);
        b.a(context, "appStatusNew", map);
    }

    /**
     * Center 启动
     */
    public static void reportCenterStart(String centerName, long beginTime) {
        // centerName goes under key centerID, and beginTime is sent as its decimal string, e.g.
        // 1500 becomes "1500".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("centerID", centerName);
        map.put("beginTime", String.valueOf(beginTime));
        b.a(context, "centerStart", map);
    }

    /**
     * Center 关闭
     */
    public static void reportCenterStop(String centerName, long beginTime, long endTime, int timelong) {
        // timelong is passed through as given; it is neither computed from nor checked against
        // beginTime and endTime.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("centerID", centerName);
        map.put("beginTime", String.valueOf(beginTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("timelong", String.valueOf(timelong));
        b.a(context, "centerStop", map);
    }

    /**
     * Center 中App启动
     */
    public static void reportCenterAppStart(String centerName, String appName, String appPackage, long beginTime) {
        // Same keys as centerStart plus appName and appPackage, sent as centerAppStart.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("centerID", centerName);
        map.put("appName", appName);
        map.put("appPackage", appPackage);
        map.put("beginTime", String.valueOf(beginTime));
        b.a(context, "centerAppStart", map);
    }
}
