/*
 * Parcelable data holder for one result of the native parser. It holds the quality-specific stream
 * URLs and the currently parsed one, the titles, source and IDs, the browser headers, the request
 * timing, the error state and the live flag.
 */
package com.obbetia.plugin.parser.jni;

import android.os.Parcelable;

import com.selsarix.x.framework.data.JObject;

public class videoinfo extends JObject {

    /**
     * These constants are the values used in CurrentQuality.
     */
    public static final int LD = 0; // 流畅
    public static final int HD = 1; // 超清
    public static final int SD = 2; // 高清

    public String HighUrl; // 高清地址
    public String NomalUrl; // 标清地址
    public String SupreUrl; // 超高清
    public String ParsedUrl; // 当前解析地址
    public String VideoTitle; // 视频标题
    public String GroupTitle; // 电视剧组标题
    public String UnParseUrl; // 外部URL 未解析
    public int CurrentQuality; // 当前清晰度 1：HD 2:SD 0:Nomal
    public String Source; // 视频来源网站
    public String SkyRsId; // 视频SkyrsId
    public String CurrentSegment; // 视频当前组
    public String VideoId; // 视频ID
    public long SeekTime; // 视频跳转间隔 秒
    public int ErrorId = 0; // 错误ID
    public String UserAgent; // 浏览器客户端
    public String Cookie; // 浏览器COOKIE
    /**
     * StartTime and EndTime record when the app received the request and when the parse finished,
     * so their difference is the parse duration.
     */
    public long StartTime; // app 收到开始请求时间
    public long EndTime; // app 收到解析完成时间
    /**
     * Kept as an int rather than a boolean; the default 0 means not live.
     */
    public int isLive = 0; // 是否为直播

    public static final Parcelable.Creator<videoinfo> CREATOR = createCREATOR(
            videoinfo.class, null);

    @Override
    public String toString() {
        // Lists every field, including Cookie and UserAgent, so logging this object also logs
        // those header values.
        return "videoinfo{HighUrl='" + HighUrl + "', NomalUrl='"
                + NomalUrl + "', SupreUrl='" + SupreUrl + "', ParsedUrl='"
                + ParsedUrl + "', VideoTitle='" + VideoTitle + "', GroupTitle='"
                + GroupTitle + "', UnParseUrl='" + UnParseUrl
                + "', CurrentQuality=" + CurrentQuality + ", Source='" + Source
                + "', SkyRsId='" + SkyRsId + "', CurrentSegment='" + CurrentSegment
                + "', VideoId='" + VideoId + "', SeekTime=" + SeekTime
                + ", ErrorId=" + ErrorId + ", UserAgent='" + UserAgent
                + "', Cookie='" + Cookie + "', StartTime=" + StartTime
                + ", EndTime=" + EndTime + ", isLive=" + isLive
                +"}";
    }

}
