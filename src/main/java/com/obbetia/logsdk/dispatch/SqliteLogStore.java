/*
 * Process-wide SQLite-backed store. The database path is fixed from the directory and file name
 * when the single instance is first created, and queries collect rows through RowCollector.
 */
package com.obbetia.logsdk.dispatch;

import com.obbetia.logsdk.b.SdkLog;
import com.obbetia.logsdk.util.SqliteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 日志存储, 使用Sqlite数据库
 */
public class SqliteLogStore implements LogStore {
    private static SqliteLogStore instance;
    /**
     * Read only by the constructor, so setDirectory has no effect after the first getInstance
     * call.
     */
    private static String dbDir = "";
    private String dbName = "applog.db";
    private SqliteDatabase database = null;

    private SqliteLogStore() {
        // With the directory set by init, the file becomes <files dir>/appstore_log/applog.db.
        database = new SqliteDatabase(dbDir + dbName);
    }

    public static SqliteLogStore getInstance() {
        if (instance == null) {
            instance = new SqliteLogStore();
        }
        return instance;
    }

    public static void setDirectory(String path) {
        dbDir = path;
    }

    public void createTable(String tableName, String fields) {

        this.database.createTable(tableName, fields);
    }

    public void insert(String tableName, Object[] values) {

        this.database.insert(tableName, values);
    }

    public void execSql(String sql) {

        this.database.execSql(sql);
    }

    public List<HashMap<String, Object>> query(String sql) {
        // Created before the query, so a failure still returns whatever rows were collected,
        // possibly none.
        final List result = new ArrayList();
        try {
            this.database.query(sql, null, new RowCollector(this, result));
        } catch (Exception e) {
            SdkLog.error("qiming ", "log sdk impl error");
        }
        System.out.println("reHashMaps====="+result.size());
        return result;
    }
}
