/*
 * Background task for a page stop: computes the time since the page's latest start, then queues
 * the resulting record for upload and wakes the dispatch loop.
 */
package com.obbetia.logsdk.dispatch;

import com.obbetia.logsdk.report.LogReporter;
import com.obbetia.logsdk.sender.SenderFactory;

public final class PageStopThread extends Thread {

    final String pageName;
    public PageStopThread(String pageName) {
        super();
        this.pageName = pageName;
    }
    public void run() {
        
    	// Returns the 11-field appstore record, or null when no start row exists or handling
    	// fails.
    	String[] values = TimelongTracker.getInstance(SqliteLogStore
    			.getInstance())
    			.handleEvent("Page", pageName, "STOP",
    					System.currentTimeMillis(), "appstore");
    	//新建sender，以便发送出去
    	if (LogReporter.pageTimelongSender == null) {
    		LogReporter.pageTimelongSender = SenderFactory.create(
    				LogReporter.senderClass, "ASPageTimelong");
    	}
    	LogEntry e = new LogEntry("ASPageTimelong",
    			LogReporter.pageTimelongSender, values);
    	LogReporter.eventQueue.add(e);
    	synchronized (LogReporter.eventQueue) {
    		LogReporter.eventQueue.notify();
    	}

    }
}
