/*
 * One waiting lock request in a URL queue: the object asking for the lock and the callback told
 * when it is granted.
 */
package com.selsarix.x.service.litecache;

import com.selsarix.x.service.litecache.data.common.LiteCacheObject;

class PendingRequest {
	
	public LiteCacheObject object = null;
	public CacheLockCallback listener = null;
	public PendingRequest(LiteCacheObject o, CacheLockCallback l){
		object = o;
		listener =l;
	}
			
	
}
