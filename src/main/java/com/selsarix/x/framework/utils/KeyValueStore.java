package com.selsarix.x.framework.utils;

import java.util.List;

/**
 * A persistent key-value table behind a TableCache.
 */
public interface KeyValueStore {
	void init();

	List<String> keys();

	Object get(Object key);

	void add(Object key, Object value);

	void replace(Object key, Object value);

	void remove(Object key);
}
