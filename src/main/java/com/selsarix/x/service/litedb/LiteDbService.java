/*
 * Exposes the LiteDbHelper operations through the LiteDBServiceStub service stub and converts the
 * incoming formats. JSON object strings are turned through KVMap into parallel key and value
 * arrays or ContentValues, lists become arrays, and blank where clauses become null. One helper on
 * the database file litedb.db is created per service instance, and every table operation goes
 * through it.
 */
package com.selsarix.x.service.litedb;

import android.content.Context;

import com.selsarix.x.framework.data.JObject;
import com.selsarix.x.framework.utils.Logger;
import com.selsarix.x.service.litedb.aidl.LiteDBServiceStub;
import com.selsarix.x.service.litedb.data.common.obj.KVMap;

import java.util.LinkedHashMap;
import java.util.List;

public class LiteDbService extends LiteDBServiceStub {
    private LiteDbHelper dbHelper = null;
    private Context context = null;

    public LiteDbService(Context context) {
        dbHelper = new LiteDbHelper(context,"litedb.db");
        this.context = context;
    }

    @Override
    public boolean createTable(String tableName, String columnsJSONString, int multiDataVersion) {
        // The JSON keys become column names and their values the column types at the same
        // positions, so an entry mapping id to integer defines the column "id integer".
        KVMap map = new KVMap(JObject.parseJObject(columnsJSONString, LinkedHashMap.class));
        return dbHelper.createTable(tableName,  map.toKeysArray(),  map.toValuesArray(),multiDataVersion);
    }

    @Override
    public void clearAll() {
        Logger.d("wai", "<<LiteDBService>> who am i??  " + context.getPackageName());
    }

    @Override
    public boolean dropTable(String tableName) {
        return dbHelper.dropTable(tableName);
    }

    @Override
    public boolean insertRow(String tableName, String valuesJSONString) {
        KVMap map = new KVMap(JObject.parseJObject(valuesJSONString, LinkedHashMap.class));
        return dbHelper.insertRow(tableName,  map.toKeysArray(),  map.toValuesArray());
    }

    @Override
    public boolean deleteRows(String tableName, String whereClause, List<String> whereArgs) {
        // A null whereArgs becomes an empty array. A blank or whitespace-only whereClause becomes
        // null, which deletes every row of the table.
        String[] args = whereArgs == null ? new String[0] : whereArgs.toArray(new String[whereArgs.size()]);
        if(whereClause.trim().equals("")) {
            whereClause = null;
        }
        return dbHelper.deleteRows(tableName, whereClause, args);
    }

    @Override
    public boolean updateRows(String tableName, String contentsJSONString, String whereClause, List<String> whereArgs) {
        KVMap map = new KVMap(JObject.parseJObject(contentsJSONString, LinkedHashMap.class));
        // As with deleteRows, a blank whereClause becomes null and the update then applies to
        // every row.
        String[] args = whereArgs == null ? new String[0] : whereArgs.toArray(new String[whereArgs.size()]);
        if(whereClause.trim().equals("")) {
            whereClause = null;
        }
        return dbHelper.updateRows(tableName, map.toContentValues(), whereClause, args);
    }

    @Override
    public List<String> selectRows(String tableName, List<String> columns, String whereClause, List<String> whereArgs, String groupByClause, String havingClause, String orderByClause) {
        // The same column array serves as the query projection and as the JSON keys of each
        // returned row.
        String[] columnsArray = new String[columns.size()];
        columns.toArray(columnsArray);
        String[] args = whereArgs == null ? new String[0] : whereArgs.toArray(new String[whereArgs.size()]);
        if(whereClause.trim().equals("")) {
            whereClause = null;
        }
        return dbHelper.selectRows(tableName, columnsArray, whereClause, args, groupByClause, havingClause, orderByClause);
    }
}
