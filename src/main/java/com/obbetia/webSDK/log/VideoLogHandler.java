/*
 * Keeps a per-device video playback log in two local tables through the collector and turns it
 * into submitted log records. Incoming data reaches handleData, which sends seeks to VideoSeekLog
 * and other actions to VideoPlayActionLog. Those methods insert or update rows in
 * video_play_action. A Stop runs videoEndAction, which submits every row, the stop record and a
 * computed play duration, then empties the table. Only the newest row decides what happens next,
 * so calls must arrive in time order; construction closes out playback left over from a previous
 * run.
 */
package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

public class VideoLogHandler extends ALogHandler {
    /**
     * Single shared handler, created by the first getInstance call.
     */
    private static VideoLogHandler instance = null;
    private DeviceType devType = DeviceType.TV;

    private VideoLogHandler(String deviceId, ILogSdk logcollector, DeviceType devtype) {
        super(deviceId, logcollector);
        this.devType = devtype;
        // current, the caller-supplied timestamp, is the primary key and the column every query
        // below orders by.
        logcollector.createTable("video_play_action",
                "current BIGINT PRIMARY KEY, rs_id TEXT, rs_name TEXT, rs_url TEXT, action TEXT, begin NUMERIC, end NUMERIC, timelong NUMERIC");
        // This file only reads keepalive; its newest row bounds how late an unfinished video is
        // assumed to have stopped.
        logcollector.createTable("keepalive", "current BIGINT PRIMARY KEY");
        // make last video stop
        List<HashMap<String, Object>> lastv = logcollector
                .query("select * from video_play_action order by current desc");
        // A leftover row means the last session ended without a Stop. The end time is the later of
        // that row's current and the newest keepalive plus 300000: row 1000000 and keepalive
        // 900000 give max(1200000, 1000000) = 1200000. With no keepalive the -1 loses and the
        // row's own current is used.
        if (lastv.size() > 0) {
            String id = lastv.get(0).get("rs_id").toString();
            String name = lastv.get(0).get("rs_name").toString();
            String url = lastv.get(0).get("rs_url").toString();
            String current = lastv.get(0).get("current").toString();
            List<HashMap<String, Object>> lastKeepAlive = logcollector
                    .query("select * from keepalive order by current desc limit 1");
            // last keepalive plus five minutes
            long lastKeepAliveTime = lastKeepAlive.size() > 0 ? Long.parseLong(lastKeepAlive
                    .get(0).get("current").toString()) + 300000 : -1;
            long endTime = Long.parseLong(current);
            endTime = Math.max(lastKeepAliveTime, endTime);
            // -1 is passed as the stop position because none is known.
            this.videoEndAction(id, name, url,
                    LogConstants.VideoModuleAction.Stop, -1, endTime);
        }
    }

    /**
     * Arguments are used only on the first call; later calls return the existing handler and
     * ignore a different collector or device type.
     */
    public static VideoLogHandler getInstance(String deviceId, ILogSdk logcollector, DeviceType devtype) {
        if (instance == null) {
            instance = new VideoLogHandler(deviceId, logcollector, devtype);
        }
        return instance;
    }

    /**
     * Records a seek only when the newest row has the same video name; with an empty table or
     * another video the seek is dropped. timelong holds the seek distance, e.g. begin 30 and end
     * 90 store 60.
     */
    public void VideoSeekLog(String rs_id, String rs_name, String rs_url, LogConstants.VideoModuleAction action
            , int begin, int end, String current) {

        long nowtime = Long.parseLong(current);
        List<HashMap<String, Object>> lastv = logCollector
                .query("select * from video_play_action order by current desc limit 1");
        if ((lastv.size() > 0)
                && lastv.get(0).get("rs_name").toString().equals(rs_name)) { // same video as the last action
            logCollector.insert("video_play_action", new String[]{
                    String.valueOf(nowtime),
                    rs_id,
                    rs_name,
                    rs_url,
                    action.toString(),
                    String.valueOf(begin),
                    String.valueOf(end),
                    String.valueOf(end - begin)
            });
        }

    }

    /**
     * Before recording an action for a new video it closes the previous one by calling itself with
     * Stop. That inner call sees a matching name, so it does not recurse again, and its Stop path
     * submits and clears the table.
     */
    public void VideoPlayActionLog(String rs_id, String rs_name, String rs_url, LogConstants.VideoModuleAction action
            , int beginTime, String current) {

        long nowtime = Long.parseLong(current);
        List<HashMap<String, Object>> lastv = logCollector
                .query("select * from video_play_action order by current desc limit 1");
        if (lastv.size() > 0) {// last played is different
            HashMap<String, Object> map = lastv.get(0);
            String name = map.get("rs_name").toString();
            if (!name.equals(rs_name)) {
                // The previous video's stop position is its end, or its begin when end is null or
                // "0".
                int lastEnd = Integer.parseInt((map.get("end") != null && !"0".equals(map.get("end")
                        .toString())) ? map.get("end").toString() : map.get("begin")
                        .toString());
                String id = map.get("rs_id").toString();
                String url = map.get("rs_url").toString();
                this.VideoPlayActionLog(
                        id,
                        name,
                        url,
                        LogConstants.VideoModuleAction.Stop,
                        lastEnd,
                        current);
            }
        }
        // lastv is still the snapshot taken before any Stop above, so Resume tests the previous
        // newest row.
        switch (action) {
            case Start:
            case Pause:
                // Start and Pause store end and timelong as 0; a later Resume fills them in on the
                // Pause row.
                logCollector.insert("video_play_action", new String[]{
                        String.valueOf(nowtime),
                        rs_id,
                        rs_name,
                        rs_url,
                        action.toString(),
                        String.valueOf(beginTime),
                        "0",
                        "0"});

                break;
            case Resume:
                // Resume is stored only right after a Pause; otherwise nothing is recorded. The
                // Pause row gets timelong = resume time minus pause time, e.g. paused at 5000 and
                // resumed at 8000 gives 3000, and end = the resumed position.
                if (lastv.size() > 0) {
                    if (lastv.get(0).get("action").toString().equals("Pause")) { // last action is pause
                        long pausetime = Long.parseLong(lastv.get(0).get("current").toString());
                        String timeLong = String.valueOf(nowtime - pausetime); // current video play time long

                        logCollector.exec("update video_play_action set timelong=" + timeLong +
                                ", end=" + beginTime + " where current=" + lastv.get(0).get("current").toString());
                        logCollector.insert("video_play_action", new String[]{
                                String.valueOf(nowtime),
                                rs_id,
                                rs_name,
                                rs_url,
                                action.toString(),
                                String.valueOf(beginTime),
                                "0",
                                "0"});
                    }
                }
                break;
            // Stop is not inserted as a row; videoEndAction submits it directly.
            case Stop:
                this.videoEndAction(rs_id, rs_name, rs_url, action, beginTime, nowtime);
                break;
            default:
                break;
        }
    }

    /**
     * 先提交所有已记录的播放动作和本次结束动作，再提交播放时长（从最近的 Start 起计时，减去其后各次 Pause 的时长），
     * 最后清空本地记录
     */
    private void videoEndAction(String rs_id,
                                String rs_name,
                                String rs_url,
                                LogConstants.VideoModuleAction action,
                                int beginTime,
                                long current) {

        // 所有 Start 和 Pause 动作
        List<HashMap<String, Object>> actions = logCollector
                .query("select * from video_play_action where action='Start' or action='Pause' order by current desc");
        // With no Start or Pause row nothing is submitted and the table is kept.
        if (actions.size() < 1) {// if no start log recorded, return
            return;
        }
        // 根据最近的start，pause进行正向计时
        long playTime = current;
        long start_current = 0;
        String startStr = "";
        int startPosition = 0;
        // Rows are newest first, so the loop subtracts the pauses logged after the newest Start
        // and stops at it: Start at 1000, one Pause with timelong 3000, stop at 10000 gives 10000
        // - 3000 - 1000 = 6000. A Pause never resumed still counts 0; with no Start the start
        // fields stay empty and 0.
        for (HashMap<String, Object> hm : actions) {
            String curr_action = hm.get("action").toString();
            if (curr_action.equals("Start")) {
                startStr = hm.get("current").toString();
                startPosition = Integer.parseInt(hm.get("begin").toString());
                start_current = Long.parseLong(startStr);
                playTime -= start_current;
                break;
            } else if (curr_action.equals("Pause")) {
                playTime -= Long.parseLong(hm.get("timelong").toString());
            }
        }
        List<HashMap<String, Object>> results = logCollector
                .query("select * from video_play_action order by current"); // 提交所有动作纪录
        // Device type A prefixes both service names with A.
        String service = "VideoPlayAction";
        if (devType.equals(DeviceType.A)) {
            service = "A" + service;
        }
        if (results.size() > 0) {
            // Rows go out oldest first, each with its own current as timestamp; the unstored stop
            // record follows.
            for (HashMap<String, Object> hm : results) {
                String url = hm.get("rs_url").toString().replace("@", LogDataCode.SEPARATOR);
                String record = formatLogData(devType, new String[]{hm.get("rs_id").toString(), hm
                        .get("rs_name").toString(), url, hm.get("action").toString(), hm.get(
                        "begin").toString(), hm.get("end").toString()}, hm.get("current").toString());
                logCollector.log(service, record);
                System.out.println("shenshu " + service + " submit : " + record);
            }
            String url = rs_url.replace("@", LogDataCode.SEPARATOR);
            String record = formatLogData(devType,
                    new String[]{rs_id, rs_name, url, action.toString(), String.valueOf(beginTime), "0"},
                    String.valueOf(current));
            logCollector.log(service, record);
            System.out.println("shenshu " + service + " submit : " + record);
            // 视频播放时长统计
            String msg = formatLogData(devType, new String[]{
                    rs_id,
                    rs_name,
                    url,
                    String.valueOf(playTime),
                    String.valueOf(startPosition),
                    String.valueOf(beginTime),
                    startStr,
                    String.valueOf(current)
            });
            String timelongName = "VideoPlayTimelong";
            if (devType.equals(DeviceType.A)) {
                timelongName = "A" + timelongName;
            }
            logCollector.log(timelongName, msg);
            System.out.println("shenshu " + timelongName + " submit : " + msg);
            // Clearing the table ends the session, so the next action starts with no history.
            logCollector.exec("delete from video_play_action");
        }
    }

    /**
     * String.split treats LogDataCode.SEPARATOR as a regular expression. Fewer than 7 fields are
     * rejected; more than 7 is a seek with [5] as end position and [6] as timestamp; exactly 7 is
     * a play action with [5] as timestamp. An unknown action name makes valueOf throw
     * IllegalArgumentException, and non-numeric positions throw NumberFormatException.
     */
    @Override
    public void handleData(String data) {
        String[] clips = data.split(LogDataCode.SEPARATOR);
        if (clips.length < 7) {
            System.out.println("shenshu VideoActionLog : rev data length error=" + clips.length);
            return;
        }
        String rs_id = clips[0];
        String rs_name = clips[1];
        String rs_url = clips[2];
        String action = clips[3];
        String begin = clips[4];
        String current = ""; // [5], end time or seek end
        if (clips.length > 7) { // is seek
            String end = clips[5];
            current = clips[6];
            this.VideoSeekLog(rs_id, rs_name, rs_url, LogConstants.VideoModuleAction.valueOf(action), Integer.parseInt(begin), Integer.parseInt(end), current);
        } else {
            current = clips[5];
            this.VideoPlayActionLog(rs_id, rs_name, rs_url, LogConstants.VideoModuleAction.valueOf(action), Integer.parseInt(begin), current);
        }
    }
}
