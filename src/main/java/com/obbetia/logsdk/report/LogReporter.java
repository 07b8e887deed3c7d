/*
 * Main upload entry point: each report method builds a field array for its event, wraps it in a
 * LogEntry, adds it to the shared static queue and then notifies under the queue's lock. A single
 * background instance started by init drains that queue. It sends each entry through the entry's
 * sender or, when that sender is null, through a fresh one from SenderFactory. Page and app
 * start/stop reports run on short-lived threads because they also read and write the SQLite
 * timelong table. init must run first, since it sets the identity fields and the database
 * directory and starts the loop.
 */
package com.obbetia.logsdk.report;

import android.content.Context;

import com.obbetia.logsdk.c.LogUploader;
import com.obbetia.logsdk.dispatch.AppStartThread;
import com.obbetia.logsdk.dispatch.LogEntry;
import com.obbetia.logsdk.dispatch.PageStartThread;
import com.obbetia.logsdk.dispatch.PageStopThread;
import com.obbetia.logsdk.dispatch.SqliteLogStore;
import com.obbetia.logsdk.sender.AbstractLogSender;
import com.obbetia.logsdk.sender.SenderFactory;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 日志上报, 事件入队, 启动后台线程处理队列.
 */
public class LogReporter extends Thread {

    /**
     * Identity fields copied into the records built here. init overwrites them, so reports sent
     * before init carry these defaults.
     */
    public static String appId = "100";
    public static String appVersion = "100";
    public static String channelId = "100";
    public static String brand = "acmetv";
    public static String vendor = "acmetv";
    public static String model = "E680F";

    // 向商店上报日志
    private static AbstractLogSender reservedSenderI = null;
    private static AbstractLogSender reservedSenderJ = null;
    private static AbstractLogSender reservedSenderK = null;
    private static AbstractLogSender reservedSenderL = null;
    private static AbstractLogSender reservedSenderM = null;
    /**
     * Senders left null here are filled per entry by the loop, from senderClass and the event
     * name.
     */
    private static AbstractLogSender appStatusSender = null;// appstore app status from store
    /**
     * Public so the dispatch threads can read it. PageStopThread creates it on first use.
     */
    public static AbstractLogSender pageTimelongSender = null;
    public static AbstractLogSender appStartSender = null;
    static AbstractLogSender pageTimelongStopSender = null;
    private static AbstractLogSender reservedSenderR = null;
    private static AbstractLogSender reservedSenderS = null;
    private static AbstractLogSender thirdPartyListSender = null;
    private static AbstractLogSender reservedSenderU = null;
    private static AbstractLogSender reservedSenderV = null;
    private static AbstractLogSender reservedSenderW = null;
    private static AbstractLogSender reservedSenderX = null;
    private static AbstractLogSender reservedSenderY = null;
    private static AbstractLogSender reservedSenderZ = null;
    private static AbstractLogSender reservedSenderA = null;
    private static AbstractLogSender interfaceErrorSender = null;
    private static AbstractLogSender appStatusNewSender = null;
    private static AbstractLogSender reservedSenderD = null;
    private static AbstractLogSender reservedSenderE = null;
    private static AbstractLogSender reservedSenderF = null;
    private static AbstractLogSender reservedSenderG = null;
    private static AbstractLogSender reservedSenderH = null;
    private static AbstractLogSender reservedSenderIUpper = null;
    private static AbstractLogSender reservedSenderJUpper = null;
    private static AbstractLogSender reservedSenderKUpper = null;
    //中心启动相关
    private static AbstractLogSender centerStartSender = null;
    private static AbstractLogSender centerStopSender = null;
    private static AbstractLogSender centerAppStartSender = null;


    /**
     * Class handed to SenderFactory whenever a sender must be built.
     */
    public static Class senderClass = LogUploader.class;
    /**
     * Event queue: including dispatched events
     */
    public static ConcurrentLinkedQueue<LogEntry> eventQueue = new ConcurrentLinkedQueue<LogEntry>();
    protected boolean stopped = false;

    /**
     * @方法功能 : 循环处理发送队列， 有event则发送之， 否则wait，节省cpu.
     */
    public void run() {
        while (!stopped) {
            LogEntry entry = eventQueue.poll();
            if(null != entry){
                try {
                    // 发送事件
                    AbstractLogSender sender = entry.getSender();
                    String[] values = entry.getValues();
                    // A null sender is replaced by a new one built for the event name, e.g.
                    // ASAppStatus. It is not stored back, so this repeats for every such entry.
                    if( null == sender){
                        sender = SenderFactory.create(senderClass,entry.getEventName());
                    }
                    sender.send(values);
                } catch (Exception e) {
                    // Send failures are printed and dropped, so the loop keeps running.
                    System.out
                            .println("qiming : send log error:" + e.getMessage());
                }
            }
            else{
                try{
                    synchronized (eventQueue) {
                        // Producers notify under this same lock, so rechecking emptiness while
                        // holding it means an entry added just before this point is not slept
                        // past.
                        if (eventQueue.isEmpty()) {
                            eventQueue.wait();
                        }
                    }
                }
                catch(InterruptedException ex){
                    // An interrupt only prints the stack trace, and the loop continues.
                    ex.printStackTrace();
                }
            }
        }
    }
    /**
     * @方法功能 : 初始化
     */
    public static void init(Context context, String appId_, String appVer_, String channelId_, String brand, String vendor, String model) {
        appId = appId_;
        appVersion = appVer_;
        channelId = channelId_;
        LogReporter.brand = brand;
        LogReporter.vendor = vendor;
        LogReporter.model = model;
        // mkdir creates a single level and relies on the app files directory already existing.
        String dir = context.getFilesDir() + "/" + "appstore_log/";
        if (!new File(dir).exists()) {
            new File(dir).mkdir();
        }
        // Must happen before anything calls SqliteLogStore.getInstance, because the database path
        // is fixed at that moment.
        SqliteLogStore.setDirectory(dir);
        // The loop starts before appStartSender is set. An app-start entry queued in between still
        // gets a sender through the loop's fallback.
        new LogReporter().start();
        appStartSender = SenderFactory.create(senderClass,"ASAppStart");
    }

    /**
     * @方法功能 : 应用开始事件
     */
    public static void reportAppStart() {
        // The thread enqueues the start record and stores the APP start in the database, off the
        // caller's thread.
        new AppStartThread().start();
    }

    /**
     * @方法功能 : 页面开始事件
     */
    public static void reportPageStart(String pageName) {
        new PageStartThread(pageName).start();
    }

    /**
     * @方法功能 : 页面结束事件
     */
    public static void reportPageStop(String pageName) {
        // The stop thread computes the page's time since its latest start and queues the resulting
        // record.
        new PageStopThread(pageName).start();
    }

    /**
     * @方法功能 : appstore上报应用状态事件
     */
    public static void reportAppStatus(int ActionId, String httpContent, String httpRespContent) {

        // Ten fields: the identity fields, the action id, the request and response bodies and the
        // current time, then the device brand, vendor and model.
        String[] values = new String[]{appId,appVersion,channelId,String.valueOf(ActionId),httpContent,httpRespContent,String.valueOf(System.currentTimeMillis()),brand, vendor, model};
        LogEntry e= new LogEntry("ASAppStatus",appStatusSender,values);
        eventQueue.add(e);
        synchronized (eventQueue) {
            eventQueue.notify();
        }
    }


    /**
     * @方法功能 : 上报匹配第三方应用
     * @param appsList  匹配到的第三方应用的packagname列表
     */
    public static void reportThirdPartyList(List<String> appsList) {
        // Adds one entry per package, with six fields each. A single notify after the loop wakes
        // the sender for the whole batch, and an empty list enqueues nothing.
        for (String app:appsList){
            String[] values = new String[]{appId, channelId, vendor, model, app, String.valueOf(System.currentTimeMillis())};
            LogEntry e = new LogEntry("ASAppThirdPartyList", thirdPartyListSender, values);
            eventQueue.add(e);
        }
        synchronized (eventQueue) {
            eventQueue.notify();
        }
    }


    /**
     * @方法功能 : 上报接口错误统计
     */
    public static void reportError(String interfaceName, String error) {
        // Seven fields, ending with the current time in milliseconds.
        String[] values = new String[]{appId, channelId, vendor, model, interfaceName, error, String.valueOf(System.currentTimeMillis())};
        LogEntry e = new LogEntry("ASInterfaceError", interfaceErrorSender, values);
        eventQueue.add(e);
        synchronized (eventQueue) {
            eventQueue.notify();
        }
    }


    /**
     * @方法功能 : 上报NewAppStatus事件
     */
    public static void reportAppStatusNew(int opType, String appPackageName, String appVer, String callCenterVersion, String msg) {

        // Ten fields: the identity fields, the operation type, the package, its version,
        // callCenterVersion, the message and the current time.
        String[] values = new String[]{appId,channelId,vendor,model,String.valueOf(opType),appPackageName, appVer, callCenterVersion, msg, String.valueOf(System.currentTimeMillis())};
        LogEntry e= new LogEntry("ASAppStatusNew",appStatusNewSender,values);
        eventQueue.add(e);
        synchronized (eventQueue) {
            eventQueue.notify();
        }
    }


    /**
     * @方法功能 : 上报中心启动动作
     * @param ts  时间戳
     */
    public static void reportStart(String msg, long ts){
        // The last field is the caller's timestamp ts, not the current time.
        String[] values = new String[]{appId,channelId,vendor,model,msg, String.valueOf(ts)};
        LogEntry e = new LogEntry("ASCenterStart", centerStartSender, values);
        eventQueue.add(e);
        synchronized (eventQueue) {
            eventQueue.notify();
        }
    }

    /**
     * @方法功能 : 上报中心退出
     * @param t1  开始时间
     * @param t2  结束时间
     */
    public static void reportStop(String msg, long t1, long t2, int status){
        // Nine fields: the start t1, end t2 and status, followed by the current time as the report
        // time.
        String[] values = new String[]{appId, channelId, vendor, model, msg, String.valueOf(t1), String.valueOf(t2), String.valueOf(status), String.valueOf(System.currentTimeMillis())};
        LogEntry e = new LogEntry("ASCenterStop", centerStopSender, values);
        eventQueue.add(e);
        synchronized (eventQueue) {
            eventQueue.notify();
        }
    }

    /**
     * @方法功能 : 上报中心启动的应用数据
     * @param packagename  包名
     * @param version  版本号
     * @param source  来源
     * @param tm  启动时间
     */
    public static void reportAppLaunch(String packagename, String version, String source, long tm){
        // Nine fields. tm is the launch time supplied by the caller, and it is followed by the
        // current time.
        String[] values = new String[]{appId, channelId, vendor, model, packagename, version, source, String.valueOf(tm), String.valueOf(System.currentTimeMillis())};
        LogEntry e = new LogEntry("ASCenterAppStart", centerAppStartSender, values);
        eventQueue.add(e);
        synchronized (eventQueue) {
            eventQueue.notify();
        }
    }
}
