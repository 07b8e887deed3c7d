/*
 * Receives a lock request's outcome for the given object, plus a message.
 */
package com.selsarix.x.service.litecache.data.common;

public interface LockListener
{
	public void onLockResult(LiteCacheObject object, boolean isLockSuccessful, String message);
}
