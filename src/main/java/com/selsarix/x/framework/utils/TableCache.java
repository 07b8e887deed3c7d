package com.selsarix.x.framework.utils;

import java.util.List;

/**
 * An in-memory copy of a KeyValueStore: load() reads every row once, and each change is written
 * through to the store.
 */
public class TableCache<K, V> {

	private final KeyValueStore store;
	private final AppCache<K, V> cache = new AppCache<K, V>();

	public TableCache(KeyValueStore store) {
		this.store = store;
	}

	@SuppressWarnings("unchecked")
	public synchronized void load() {
		store.init();
		for (String key : store.keys()) {
			Object value = store.get(key);
			if (value != null) {
				cache.put((K) key, (V) value);
			}
		}
	}

	public List<V> getAll() {
		return cache.values();
	}

	public V get(K key) {
		return cache.get(key);
	}

	public synchronized void add(K key, V value) {
		store.add(key, value);
		cache.put(key, value);
	}

	public synchronized void update(K key, V value) {
		store.replace(key, value);
		cache.put(key, value);
	}

	public synchronized void remove(K key) {
		store.remove(key);
		cache.remove(key);
	}

	public boolean contains(K key) {
		return cache.containsKey(key);
	}

	public int size() {
		return cache.size();
	}
}
