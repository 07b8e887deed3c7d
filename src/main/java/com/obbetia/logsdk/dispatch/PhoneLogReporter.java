/*
 * A second upload loop with its own static queue and device fields; the duration tracker reads
 * those fields when it builds records for the appphone target. Its run loop drains the queue,
 * sending each entry through the entry's sender or through a new one built from senderClass, and
 * waits on the queue's monitor when the queue is empty.
 */
package com.obbetia.logsdk.dispatch;

import com.obbetia.logsdk.sender.AbstractLogSender;
import com.obbetia.logsdk.sender.HttpLogSender;
import com.obbetia.logsdk.sender.SenderFactory;

import java.util.concurrent.ConcurrentLinkedQueue;

public class PhoneLogReporter extends Thread {

    /**
     * These eight fields are placed, in declaration order, ahead of the page data in the appphone
     * duration record.
     */
    public static String appId = "100";
    public static String appVersion = "100";
    public static String channelId = "100";
    public static String osVersion = "100";
    public static String buildVersion = "100";
    public static String osName = "Android";
    public static String manufacturer = "Sumsung";
    public static String hardwareId = "100";

    private static AbstractLogSender reservedSenderK = null;
    private static AbstractLogSender reservedSenderL = null;
    private static AbstractLogSender reservedSenderM = null;
    private static AbstractLogSender reservedSenderN = null;
    private static AbstractLogSender reservedSenderO = null;


    /**
     * Sender type passed to SenderFactory for entries that carry no sender.
     */
    private static Class senderClass = HttpLogSender.class;
    /**
     * Event queue: including dispatched events
     */
    protected static ConcurrentLinkedQueue<LogEntry> eventQueue = new ConcurrentLinkedQueue<LogEntry>();
    protected boolean stopped;

    /**
     * Main loop for log message sending.
     */
    public void run() {
        while (!stopped) {
            LogEntry entry = eventQueue.poll();
            if(null != entry){
                try {
                    // 发送事件
                    AbstractLogSender sender = entry.getSender();
                    String[] values = entry.getValues();
                    if( null == sender){
                        sender = SenderFactory.create(senderClass,entry.getEventName());
                    }
                    sender.send(values);
                } catch (Exception e) {
                    // Any exception from building or sending is printed and the loop moves on, so
                    // one bad entry does not stop it.
                    System.out
                            .println("qiming : send log error");
                }
            }
            else{
                try{
                    synchronized (eventQueue) {
                        if (eventQueue.isEmpty()) eventQueue.wait();
                    }
                }
                catch(InterruptedException ex){
                    ex.printStackTrace();
                }
            }
        }
    }

}
