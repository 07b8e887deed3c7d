/*
 * Serializable record of one member item: type, uri, name, icon, play times, a creation timestamp
 * and a string map of extra values. It can be rebuilt from Java-serialized bytes, and two records
 * are compared by uri and timestamp only.
 */
package com.elraro.user.data;

import com.obbetia.framework.skysdk.logger.SimpleLogger;
import com.obbetia.framework.skysdk.util.ObjectFormatter;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MemberInfo implements Serializable {

	private static final long	serialVersionUID	= -7950970555992185887L;

	public String				type				= "";
	public String				uri					= "";
	public String				name				= "";
	public String				icon				= "";
	public String				curTime				= "";
	public String				totalTime			= "";
	/**
	 * Defaults to the creation time in milliseconds, as a string; isSame compares it.
	 */
	public String				timestamp			= String.valueOf(System.currentTimeMillis()); // 当前时间
	public Map<String, String>	extra				= new HashMap<String, String>();

	public MemberInfo() {
	}

	/**
	 * On any failure the fields keep their defaults, including a fresh timestamp, and the error is
	 * only logged.
	 */
	public MemberInfo(byte[] buffer) {
		try {
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
			ObjectInputStream inputStream = new ObjectInputStream(byteArrayInputStream);
			MemberInfo tMemberInfo = (MemberInfo) inputStream.readObject();
			this.curTime = tMemberInfo.curTime;
			this.extra = tMemberInfo.extra;
			this.icon = tMemberInfo.icon;
			this.uri = tMemberInfo.uri;
			this.name = tMemberInfo.name;
			this.timestamp = tMemberInfo.timestamp;
			this.totalTime = tMemberInfo.totalTime;
			this.type = tMemberInfo.type;
		} catch (Exception e) {
			SimpleLogger.error("Exception = " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Reads the provider from the extra map; returns null when the key is absent.
	 */
	public String getProvider() {
		return extra.get("content_providers");
	}

	/**
	 * Equal when uri and timestamp match; the other fields are ignored, and a null argument gives
	 * false.
	 */
	public boolean isSame(MemberInfo memberInfo) {
		if (memberInfo != null) {
			if (!uri.equals(memberInfo.uri)) {
				UserLogger.warn(TAG, "isSame, uri = " + uri + ", " + memberInfo.uri);
			} else if (!timestamp.equals(memberInfo.timestamp)) {
				UserLogger.warn(TAG, "isSame, timestamp = " + timestamp + ", " + memberInfo.timestamp);
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "MemberInfo [type=" + type + ", uri=" + uri + ", name=" + name + ", icon=" + icon + ", curTime="
				+ curTime + ", totalTime=" + totalTime + ", timestamp=" + timestamp + ", extra="
				+ ObjectFormatter.getInstance().format(extra) + "]";
	}

	private static final String	TAG	= "TCUser-api";
}
