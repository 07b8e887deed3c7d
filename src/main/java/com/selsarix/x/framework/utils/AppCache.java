package com.selsarix.x.framework.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A thread-safe map in insertion order. values() and getValues() return a snapshot list, safe to
 * iterate while other threads change the cache.
 */
public class AppCache<K, V> {

	private final Map<K, V> map = new LinkedHashMap<K, V>();

	public synchronized V put(K key, V value) {
		return map.put(key, value);
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized V remove(K key) {
		return map.remove(key);
	}

	public synchronized boolean containsKey(K key) {
		return map.containsKey(key);
	}

	public boolean contains(K key) {
		return containsKey(key);
	}

	public synchronized int size() {
		return map.size();
	}

	public synchronized List<V> values() {
		return new ArrayList<V>(map.values());
	}

	public List<V> getValues() {
		return values();
	}
}
