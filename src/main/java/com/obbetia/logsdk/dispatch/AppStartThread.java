/*
 * Queues a seven-field app-start record for upload, wakes the dispatch loop, then stores an APP
 * START row in the timelong table so a later stop can be timed.
 */
package com.obbetia.logsdk.dispatch;

import com.obbetia.logsdk.report.LogReporter;

public final class AppStartThread extends Thread {

   
    public void run() { 
    	String[] values = new String[]{LogReporter.appId,LogReporter.appVersion,LogReporter.channelId, String.valueOf(System.currentTimeMillis()), LogReporter.brand, LogReporter.vendor, LogReporter.model};
        LogEntry e= new LogEntry("ASAppStart",LogReporter.appStartSender,values);
        LogReporter.eventQueue.add(e);
        
        // Wakes the dispatch loop if it is waiting on the empty queue.
        synchronized (LogReporter.eventQueue) {
        	LogReporter.eventQueue.notify();
        }
        //在工作线程中记录到数据库
        TimelongTracker.getInstance(SqliteLogStore.getInstance()).handleEvent("APP", "appstore", "START",
                System.currentTimeMillis(), "appstore");
    }
}
