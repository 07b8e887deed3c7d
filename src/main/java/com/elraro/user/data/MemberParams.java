/*
 * Wraps a string-keyed map of arbitrary values that can be serialized to bytes and read back.
 */
package com.elraro.user.data;

import com.obbetia.framework.skysdk.logger.TagLogger;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MemberParams implements Serializable {
	
	private static final long serialVersionUID = -2267638507174371370L;

	/**
	 * Values must themselves be serializable for getBytes to hold them.
	 */
	private Map<String, Object> params = null;
	
	public MemberParams() {
		params = new HashMap<String, Object>();
	}
	
	/**
	 * A failed read falls back to an empty map, so add and get keep working.
	 */
	public MemberParams(byte[] by) {
		try {
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(by);
			ObjectInputStream inputStream = new ObjectInputStream(byteArrayInputStream);
			MemberParams mp = (MemberParams)inputStream.readObject();
			this.params = mp.params;
		} catch (Exception e) {
			TagLogger.info("TCUser", "MemberParams, Exception = " + e.getMessage());
			e.printStackTrace();
			this.params = new HashMap<String, Object>();
		}
	}
	
	/**
	 * A repeated key replaces the earlier value.
	 */
	public void add(String key, Object val) {
		params.put(key, val);
	}
	
	/**
	 * Returns null for a missing key.
	 */
	public Object get(String key) {
		return params == null ? null : params.get(key);
	}	 
	
	public byte[] getBytes() {
		return ConvertUtils.toBytes(this);
	}
}
