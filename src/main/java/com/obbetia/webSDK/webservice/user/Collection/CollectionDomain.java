package com.obbetia.webSDK.webservice.user.Collection;

import java.io.Serializable;

/**
 * One resource in a user's collection, and when it was collected (millis).
 */
public class CollectionDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	public String rsPath;
	public long createTime;

	/**
	 * The same resource, collected at the same time.
	 */
	public boolean isSame(CollectionDomain other) {
		return other != null && createTime == other.createTime && (rsPath == null ? other.rsPath == null : rsPath.equals(other.rsPath));
	}
}
