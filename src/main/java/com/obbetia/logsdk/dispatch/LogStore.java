/*
 * Storage contract used by the duration tracker: create tables, insert rows, run raw SQL and query
 * rows as column-name maps.
 */
package com.obbetia.logsdk.dispatch;

import java.util.HashMap;
import java.util.List;

/**
 * 日志存储接口
 */
public interface LogStore {
    void createTable(String tableName, String fields);

    void insert(String tableName, Object[] columnValues);

    public void execSql(String sql);

    List<HashMap<String, Object>> query(String sql);
}
