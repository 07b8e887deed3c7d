/*
 * Callback that receives each push message body as a string.
 */
package com.selsarix.x.service.push;

public interface PushListener {
	public void onMessage(String msg);
}
