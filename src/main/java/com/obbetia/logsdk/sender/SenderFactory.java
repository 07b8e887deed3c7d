/*
 * Builds a sender for the given tag by comparing the class token with the two supported sender
 * types. Any other class yields null.
 */
package com.obbetia.logsdk.sender;

import com.obbetia.logsdk.c.LogUploader;

public class SenderFactory {
	public static AbstractLogSender create(Class<?> senderClass, String logTag) {
		if ( senderClass == LogUploader.class)
			return new LogUploader(logTag);
        if ( senderClass == HttpLogSender.class)
            return new HttpLogSender(logTag);
		return null;
	}
}
