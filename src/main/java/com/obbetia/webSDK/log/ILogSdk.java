package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

/**
 * What the log handlers write to, handed in by the program that uses them: log submits one
 * record (its name and its 0x05-separated value); the others keep the handlers' own tables.
 */
public interface ILogSdk {
	void log(String name, String value);

	void createTable(String tableName, String fields);

	List<HashMap<String, Object>> query(String sql);

	void insert(String tableName, String[] values);

	void exec(String sql);
}
