package com.selsarix.x.service.litecontent.cache;

/**
 * Generic key-value cache contract; put and remove report success as booleans.
 */
public interface Cache<K,V> {

	public boolean put(K key, V value);

	public V get(K key);

	public boolean remove(K key);

	public boolean containsKey(K key);
}
