package com.obbetia.logsdk.sender;

/**
 * Each implementation is one transport. send receives the fields of one event.
 */
public interface LogSender {

	/**
	 * 上报日志
	 * @param values 日志字段
	 */
	void send(String[] values);
}
