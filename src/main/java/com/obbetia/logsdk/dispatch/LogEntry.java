/*
 * Carries one queued event: its name, the sender to use and its field values. A null sender makes
 * the dispatch loop create one from the name.
 */
package com.obbetia.logsdk.dispatch;

import com.obbetia.logsdk.sender.AbstractLogSender;

public class LogEntry {
	private String eventName = "";
	private AbstractLogSender sender = null;
	private String[] values;

	public LogEntry(String eventName, AbstractLogSender sender, String[] values){
		this.eventName = eventName;
		this.sender = sender;
		this.values = values;
	}

	public String getEventName() {
		return eventName;
	}

	public AbstractLogSender getSender() {
		return sender;
	}

	public String[] getValues() {
		return values;
	}


}
