/*
 * Background task that stores a page START row, keyed by the current time, in the timelong table
 * for later duration computation.
 */
package com.obbetia.logsdk.dispatch;

public final class PageStartThread extends Thread {

    final String pageName;
    public PageStartThread(String pageName) {
        super();
        this.pageName = pageName;
    }
    public void run() {
        TimelongTracker.getInstance(SqliteLogStore.getInstance()).handleEvent("Page", pageName, "START", System.currentTimeMillis(), "appstore");
    }
}
