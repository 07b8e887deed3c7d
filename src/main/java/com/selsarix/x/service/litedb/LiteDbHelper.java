/*
 * Manages one SQLite database whose tables are defined at run time. It creates tables from
 * parallel name and type arrays, migrates a table when a caller asks for a higher per-table
 * version, and inserts, deletes, updates and selects rows. Table versions are not kept in SQLite's
 * own schema version, which stays at 1; they are read and written through the account service from
 * ServiceProvider. createTable drives the migration path: tableExists decides between creating and
 * comparing versions, and updateTable reads a renamed copy with getColumnNames to decide which
 * columns to carry across. The public methods are synchronized on the helper, so calls through one
 * instance run one at a time.
 */
package com.selsarix.x.service.litedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selsarix.x.service.ServiceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiteDbHelper extends SQLiteOpenHelper {

    /**
     * No cursor factory and a fixed schema version of 1. SQLite's onUpgrade therefore runs only if
     * this number is raised; per-table changes go through createTable instead.
     */
    public LiteDbHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. The table_info table is the only one
        // made here; every other table comes from createTable at run time.
        db.execSQL("create table if not exists table_info(id integer primary key,name varchar,info varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns false when the table already exists at the same or a higher recorded version, when
     * no database can be opened, or when creating or recording the version fails. columnTypes may
     * be null, which leaves columns untyped; otherwise it needs an entry for every column name.
     * Each public method first points the calling thread's context class loader at this class's
     * loader.
     */
    public synchronized boolean createTable(String tableName, String[] columnNames, String[] columnTypes, int multiVersion) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        Log.d("table", "createTable  !!!");
        // 如果表存在
        if (tableExists(tableName)) {
            // 获取版本
            int oldVersion = 0;
            try {
                // If the version lookup fails, oldVersion stays 0, so any positive multiVersion
                // leads to a migration.
                oldVersion = ServiceProvider.getAccountService().getVersion(tableName, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            Log.d("table", "createTable  hasTable  newVersion:" + multiVersion + "  oldVersion:" + oldVersion);
            // For example, with version 2 stored, a request for 2 returns false and changes
            // nothing, while a request for 3 goes to updateTable.
            if (oldVersion >= multiVersion) {
                return false;
            } else {
                // updateTable's own result is not passed on; true is returned once the migration
                // has been attempted.
                updateTable(tableName, columnNames, columnTypes, multiVersion);
                return true;
            }
        }

        SQLiteDatabase db = this.getWritableDatabase();
        if (db == null) {
            return false;
        } else {
            // Names and types are inserted verbatim, so a type may carry constraints. Names [id,
            // name] with types [integer, varchar] give "CREATE TABLE t(id integer,name varchar)".
            // With null types the result is "CREATE TABLE t(id, name)".
            String sql = "CREATE TABLE " + tableName + "(";
            String sql2;
            int i;
            if (columnTypes == null) {
                for (i = 0; i < columnNames.length; i++) {
                    if (i < columnNames.length - 1) {
                        sql = sql + columnNames[i] + ", ";
                    }
                    if (i == columnNames.length - 1) {
                        sql = sql + columnNames[i];
                    }
                }
            } else {
                for (i = 0; i < columnNames.length; i++) {
                    sql2 = columnTypes[i];
                    if (i < columnNames.length - 1) {
                        sql = sql + columnNames[i] + " " + sql2 + ",";
                    }

                    if (i == columnNames.length - 1) {
                        sql = sql + columnNames[i] + " " + sql2;
                    }
                }
            }

            sql = sql + ")";
            try {
                db.execSQL(sql);
                // The version is recorded only after the CREATE succeeds. If recording it throws,
                // the method returns false even though the table now exists.
                ServiceProvider.getAccountService().setVersion(tableName, multiVersion);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                db.close();
            }
        }

        return true;
    }

    /**
     * Any schema entry in sqlite_master with exactly this name counts, whether table, index, view
     * or trigger. The ordering argument has no effect on the count.
     */
    public synchronized boolean tableExists(String tableName) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        SQLiteDatabase db = this.getReadableDatabase();
        if (db == null) {
            return false;
        } else {
            Cursor cursor = db.query("sqlite_master",
                    new String[]{"name"},
                    "name = ?",
                    new String[]{tableName},
                    null, null, "name desc");
            boolean result = cursor.getCount() > 0;
            cursor.close();
            db.close();
            return result;
        }
    }

    /**
     * Any exception returns false and leaves whatever steps had already run. For instance, if the
     * new CREATE fails after the rename, the old rows remain only in tmp_<name>. A tmp_<name> left
     * over from an earlier run makes the rename fail.
     */
    synchronized private boolean updateTable(String tableName, String[] columnNames, String[] columnTypes, int multiVersion) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        SQLiteDatabase db = this.getReadableDatabase();
        if (db == null) {
            Log.e("table", "updateTable  get db failed!!!!");
            return false;
        } else {
            try {
                // 1.重命名旧表
                db.execSQL("ALTER TABLE " + tableName + " RENAME TO  tmp_" + tableName);
                Log.e("table", "updateTable  create temp db success!!!!");
                // 2.获取旧表列名
                List<String> oldColumns = getColumnNames("tmp_" + tableName);
                Log.e("table", "updateTable  getColumnNames size:" + oldColumns.size());
                // 3.建新表
                String sql = "CREATE TABLE " + tableName + "(";
                String sql2;
                int i;
                if (columnTypes == null) {
                    for (i = 0; i < columnNames.length; i++) {
                        if (i < columnNames.length - 1) {
                            sql = sql + columnNames[i] + ", ";
                        }
                        if (i == columnNames.length - 1) {
                            sql = sql + columnNames[i];
                        }
                    }
                } else {
                    for (i = 0; i < columnNames.length; i++) {
                        sql2 = columnTypes[i];
                        if (i < columnNames.length - 1) {
                            sql = sql + columnNames[i] + " " + sql2 + ",";
                        }

                        if (i == columnNames.length - 1) {
                            sql = sql + columnNames[i] + " " + sql2;
                        }
                    }
                }
                sql = sql + ")";
                db.execSQL(sql);
                Log.e("table", "updateTable  create table success!!!!");
                // 4.复制旧数据到新表
                String sql2_ = "INSERT INTO " + tableName + " ( ";
                int b;
                for (b = 0; b < columnNames.length; b++) {
                    if (b < columnNames.length - 1) {
                        if (oldColumns.contains(columnNames[b])) {
                            sql2_ = sql2_ + columnNames[b] + " ,";
                        }
                    }
                    if (b == columnNames.length - 1) {
                        if (oldColumns.contains(columnNames[b])) {
                            sql2_ = sql2_ + columnNames[b];
                        }
                    }
                }
                // drop the trailing " ," left when the last column is not copied
                if (sql2_.trim().endsWith(",")) {
                    Log.d("table", "1111111111111  sql2:" + sql2_);
                    // Cutting at one character before the last comma removes both the space and
                    // the comma. For new [a,b] and old [a], "INSERT INTO t ( a ," becomes "INSERT
                    // INTO t ( a".
                    b = sql2_.lastIndexOf(",");
                    sql2_ = sql2_.substring(0, b - 1);
                    Log.d("table", "2222222222222  sql2:" + sql2_);
                }
                // The SELECT list is built by the same rule, so both lists name the same columns
                // in the same order, which INSERT ... SELECT matches by position.
                sql2_ = sql2_ + " ) SELECT ";
                for (b = 0; b < columnNames.length; b++) {
                    if (b < columnNames.length - 1) {
                        if (oldColumns.contains(columnNames[b])) {
                            sql2_ = sql2_ + columnNames[b] + " ,";
                        }
                    }

                    if (b == columnNames.length - 1) {
                        if (oldColumns.contains(columnNames[b])) {
                            sql2_ = sql2_ + columnNames[b];
                        }
                    }
                }
                if (sql2_.trim().endsWith(",")) {
                    Log.d("table", "333333333333  sql2:" + sql2_);
                    b = sql2_.lastIndexOf(",");
                    sql2_ = sql2_.substring(0, b - 1);
                    Log.d("table", "444444444444  sql2:" + sql2_);
                }
                sql2_ = sql2_ + " FROM tmp_" + tableName;
                Log.e("table", "updateTable  copy data sql:" + sql2_);
                db.execSQL(sql2_);
                // The new version is recorded after the copy but before the temporary table is
                // dropped. A failing DROP therefore returns false with the new version already
                // stored.
                ServiceProvider.getAccountService().setVersion(tableName, multiVersion);
                Log.e("table", "updateTable  copy data success!!!! version:" + multiVersion);
                // 5.删除旧表
                db.execSQL("DROP TABLE tmp_" + tableName);
                Log.e("table", "updateTable  drop temp db success !!!!");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                db.close();
            }
            return true;
        }
    }

    /**
     * Only the result header of a full-table query is used. The list stays empty if no database,
     * no cursor, or an exception such as a missing table occurs. Arrays.asList returns a
     * fixed-size list, which updateTable only checks with contains.
     */
    synchronized public List<String> getColumnNames(String tableName) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        List<String> columnNames = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db != null) {
                Cursor c = db.query(tableName, null, null, null, null, null, null);
                if (c != null) {
                    columnNames = Arrays.asList(c.getColumnNames());
                    Log.d("table", "getColumnNames size:" + columnNames.size());
                    c.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columnNames;
    }

    /**
     * Returns false when the table is absent, no database can be opened, or the DROP fails.
     */
    public synchronized boolean dropTable(String tableName) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        if (!tableExists(tableName)) {
            return false;
        } else {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null) {
                return false;
            } else {
                try {
                    db.execSQL("DROP TABLE " + tableName);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    db.close();
                }

                return true;
            }
        }
    }

    /**
     * Names and values are paired by index over columnValues, so columnNames must be at least as
     * long. The row id returned by db.insert is not checked, so true means only that a writable
     * database was opened. The elapsed time is logged on every exit.
     */
    public synchronized boolean insertRow(String tableName, String[] columnNames, String[] columnValues) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        long time = System.currentTimeMillis();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null) {
                return false;
            } else {
                ContentValues values = new ContentValues();

                for (int i = 0; i < columnValues.length; ++i) {
                    values.put(columnNames[i], columnValues[i]);
                }

                db.insert(tableName, null, values);
                db.close();
                return true;
            }
        } finally {
            Log.d("LiteDBHelper", "insert cost:" + (System.currentTimeMillis() - time));
        }
    }

    /**
     * A null whereClause makes SQLiteDatabase.delete remove every row. True means the call did not
     * throw, even when no row matched.
     */
    public synchronized boolean deleteRows(String tableName, String whereClause, String[] whereArgs) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        long time = System.currentTimeMillis();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null) {
                return false;
            } else {
                try {
                    db.delete(tableName, whereClause, whereArgs);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } finally {
            Log.d("LiteDBHelper", "delete cost:" + (System.currentTimeMillis() - time));
        }
    }

    /**
     * A null whereClause updates every row. True means the call did not throw, whatever the number
     * of rows changed.
     */
    public synchronized boolean updateRows(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        long time = System.currentTimeMillis();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db == null) {
                return false;
            } else {
                try {
                    db.update(tableName, values, whereClause, whereArgs);

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } finally {
            Log.d("LiteDBHelper", "update cost:" + (System.currentTimeMillis() - time));
        }
    }

    /**
     * Each row comes back as one JSON object string, with keys in the order of columns and values
     * read as strings. For example, columns [id, name] and a row (1, a) give
     * {"id":"1","name":"a"}. columns must be non-null and every name must appear in the result,
     * because each value is looked up by column name. An empty result returns an empty list.
     */
    public synchronized List<String> selectRows(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

        List<String> rows = new ArrayList<String>();
        Map<String, String> row = null;

        long time = System.currentTimeMillis();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db == null) {
                return rows;
            } else {
                Cursor c = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
                if (!c.moveToFirst()) {
                    c.close();
                    db.close();
                    return rows;
                } else {
                    // One map serves every row: it is serialized right after being filled, and
                    // each pass overwrites every key.
                    row = new LinkedHashMap<String, String>();

                    do {
                        for (int index = 0; index < columns.length; ++index) {
                            row.put(columns[index], c.getString(c.getColumnIndex(columns[index])));
                        }

                        rows.add(JSONObject.toJSONString(row));
                    } while (c.moveToNext());

                    c.close();
                    db.close();
                    return rows;
                }
            }
        } finally {
            Log.d("LiteDBHelper", "select cost:" + (System.currentTimeMillis() - time));
        }
    }

}
