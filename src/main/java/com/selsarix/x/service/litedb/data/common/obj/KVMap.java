/*
 * Thread-safe string-to-string map that keeps insertion order and can be turned into Android
 * ContentValues. Every accessor locks on the instance, and getKeys and getValues both walk the
 * same key set, so index i of one list matches index i of the other.
 */
package com.selsarix.x.service.litedb.data.common.obj;

import android.content.ContentValues;

import com.selsarix.x.framework.data.JObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class KVMap extends JObject {
	
	private LinkedHashMap<String,String> map = null;
	
	public KVMap() {
		map = new LinkedHashMap<String,String>();
	}
	
	/**
	 * Keeps the caller's map as the backing store without copying it, so changes made through
	 * either reference are shared.
	 */
	public KVMap(LinkedHashMap<String,String> map) {
		this.map = map;
	}
	
	/**
	 * Putting an existing key replaces its value but keeps its first position: put a=1, b=2, a=3
	 * gives keys [a, b] and values [3, 2].
	 */
	public synchronized void put(String key, String value) {
		map.put(key, value);
	}
	
	
	public synchronized List<String> getKeys() {
		List<String> keys = new ArrayList<String>();
		Set<String> keySet = map.keySet();
		for(String key : keySet) {
			keys.add(key);
		}
		
		return keys;
	}
	
	public synchronized List<String> getValues() {
		List<String> values = new ArrayList<String>();
		Set<String> keySet = map.keySet();
		for(String key : keySet) {
			values.add(map.get(key));
		}
		
		return values;
	}
	
	/**
	 * Returns null for an absent key.
	 */
	public synchronized String getValue(String key) {
		return map.get(key);
	}
	
	
	public synchronized String[] toKeysArray() {
		String[] keys = new String[map.size()];
		getKeys().toArray(keys);
		return keys;
	}
	
	public synchronized String[] toValuesArray() {
		String[] values = new String[map.size()];
		getValues().toArray(values);
		return values;
	}
	
	public synchronized ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		List<String> keys = getKeys();
		for(String key : keys) {
			values.put(key, getValue(key));
		}
		return values;
	}

}
