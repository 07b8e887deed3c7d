package com.obbetia.webSDK.webservice.user.History;

import java.io.Serializable;

/**
 * One entry of a user's play history: the resource (type, provider, path, title), the play point
 * and total length (as text), and when it was played (millis).
 */
public class HistoryDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	public long historyId;
	public String type;
	public String provider;
	public String rsPath;
	public String title;
	public String point;
	public String totalLength;
	public long createTime;

	public long getHistoryId() {
		return historyId;
	}

	public String getType() {
		return type;
	}

	public String getProvider() {
		return provider;
	}

	public String getRsPath() {
		return rsPath;
	}

	public String getTitle() {
		return title;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getTotalLength() {
		return totalLength;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
