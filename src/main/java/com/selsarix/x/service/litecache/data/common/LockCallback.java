/*
 * Forwards the service's locking notification to the owning LockRunnable's listener, using the
 * existence flag as the success flag and the id as the message.
 */
package com.selsarix.x.service.litecache.data.common;

import com.selsarix.x.service.litecache.aidl.CacheLockingListenerStub;

class LockCallback extends CacheLockingListenerStub
{
	final LockRunnable owner;

	LockCallback(LockRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void notifyLocking(String jsonOfResult, boolean isFileExist, String type, String id) {
		this.owner.listener.onLockResult(this.owner.object, isFileExist, id);
	}
}
