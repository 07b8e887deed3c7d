/*
 * Measures page and app durations by storing START events in a timelong table and pairing a later
 * STOP with the newest stored start. handleEvent is the single entry point: START inserts a row
 * keyed by its timestamp. STOP looks up the rows for the same log type and module, builds an
 * upload record whose layout depends on the target, and deletes those rows. The tracker is a
 * lazily created singleton whose store is fixed by the first getInstance call.
 */
package com.obbetia.logsdk.dispatch;

import com.obbetia.logsdk.b.SdkLog;
import com.obbetia.logsdk.report.LogReporter;

import java.util.HashMap;
import java.util.List;

/**
 * 时间跟踪, 统计开始-结束事件之间的间隔(毫秒).
 *
 */
public class TimelongTracker {

    private static TimelongTracker instance = null;
    protected LogStore database;


    private TimelongTracker(LogStore database) {
        this.database = database;
        // Runs once per process, when the singleton is built. current holds the event time in
        // milliseconds and is the primary key.
        this.database.createTable(
                "timelong",
                "current BIGINT PRIMARY KEY, log_type TEXT, module TEXT, action TEXT,cut_time NUMERIC");
    }

    public static TimelongTracker getInstance(LogStore database) {
        if (instance == null) {
            instance = new TimelongTracker(database);
        }
        return instance;
    }

    /**
     * Returns the upload record for STOP. It returns null for START, for any other action, and
     * when a failure is caught.
     */
    public String[] handleEvent(String logType, String module,
                                       String action, long cut_time, String target) {
        String[] resu = null;
        try {
            if (action.equals("START")) {
                this.database.insert("timelong", new Object[]{
                        String.valueOf(cut_time), logType, module, action, 0});

                SdkLog.info("qiming", logType + " get start : " + module);
            } else if (action.equals("STOP")) {
                resu = computeDuration(logType, module, cut_time, target);
            }

        } catch (Exception e) {
            SdkLog.error("qiming", "Timelong handle error");
            e.printStackTrace();
        }
        return resu;
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Doubles single quotes so names can sit inside SQL literals, e.g. it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * @方法功能 : 计算与最近一次开始事件的间隔, 并删除该模块的记录
     */
    private String[] computeDuration(String logType, String module, long stopTime, String target) {

        String sql = "select * from timelong where log_type='" + escapeSql(logType) + "' and module='" + escapeSql(module) + "' order by current desc";
        List<HashMap<String, Object>> result = this.database.query(sql);
        if(result.size() >= 1){

            long duration = stopTime;
            String startStr = "";

            // Rows come newest first, so the first START found is the latest one. For example, a
            // start of 1000 and a stop of 4500 give a duration of 3500.
            for(HashMap<String, Object> ele : result){
                String currentAction = ele.get("action").toString();


                if(currentAction.toLowerCase().equals("start")){
                    startStr = ele.get("current").toString();
                    duration = stopTime - Long.parseLong(startStr);
                    break;
                }
            }
            String dateStr = String.valueOf(System.currentTimeMillis());
            String[] values = null;
            // The appstore layout has 11 fields and the appphone layout has 13. Any other target
            // yields null, but the rows are still deleted.
            if (target.equals("appstore")){
                values = new String[]{
                        LogReporter.appId, LogReporter.appVersion, LogReporter.channelId,
                        module,startStr,String.valueOf(stopTime),String.valueOf(duration),dateStr, LogReporter.brand, LogReporter.vendor, LogReporter.model
                };
            }
            else if(target.equals("appphone")){
                values = new String[]{
                        PhoneLogReporter.appId, PhoneLogReporter.appVersion, PhoneLogReporter.channelId,PhoneLogReporter.osVersion,PhoneLogReporter.buildVersion,
                        PhoneLogReporter.osName, PhoneLogReporter.manufacturer, PhoneLogReporter.hardwareId,
                        module,startStr,String.valueOf(stopTime),String.valueOf(duration),dateStr
                };
            }
            SdkLog.info("qiming", "get log con, delete 'start' from db");
            // Deletes every row for this type and module, so older unmatched starts are discarded
            // too.
            this.database
                    .execSql("delete from timelong  where log_type='" + escapeSql(logType) + "' and module='" + escapeSql(module) + "'");
            return values;

        }
        SdkLog.error("qiming", logType + " no start for " + module);
        return null;
    }

}
