/*
 * Carries an app's status as a bit set, together with a progress value and the app's info, with
 * helpers that test those bits.
 */
package com.selsarix.x.service.litedaemon.daemons.tvpie.app.bean;

import com.selsarix.x.framework.data.JObject;

public class AppMessage$MobileAppStatus extends JObject {
    public int status;    // 1 系统已安装  2 可升级 4 下载准备 8后台下载中 16暂停 32下载完成
    public int progrss;
    public AppMessage$MobileAppInfo appinfo = new AppMessage$MobileAppInfo();

    public static final int HAS_INSTALLED_MASK = 1;
    public static final int CAN_UPDATE_MASK = 2;
    public static final int DOWNLOAD_READY_MASK = 4;
    public static final int DOWNLOAD_PROCESS_MASK = 8;
    public static final int DOWNLOAD_STOP_MASK = 16;
    public static final int DOWNLOAD_FINISH_MASK = 32;

    public boolean isInstalled() {
        return this.checkStatus(HAS_INSTALLED_MASK);
    }

    public boolean canUpdate() {
        return this.checkStatus(CAN_UPDATE_MASK);
    }

    public int getDownloadStatus() {
        // Keeps only the four download bits and drops the installed and update bits; for example,
        // status 9 (1 | 8) gives 8.
        return status & DOWNLOAD_READY_MASK | status & DOWNLOAD_PROCESS_MASK | status & DOWNLOAD_STOP_MASK | status & DOWNLOAD_FINISH_MASK;
    }

    /**
     * True when any bit of mask is set in status, so checkStatus(6) is true for status 2.
     */
    public boolean checkStatus(int mask) {
        return (status & mask) > 0;
    }
}
