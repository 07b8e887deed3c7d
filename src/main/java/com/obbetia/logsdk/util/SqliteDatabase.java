package com.obbetia.logsdk.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The log store's database file, opened (or created) at the given path.
 */
public class SqliteDatabase {
	private final SQLiteDatabase db;

	public SqliteDatabase(String path) {
		db = SQLiteDatabase.openOrCreateDatabase(path, null);
	}

	public void createTable(String tableName, String fields) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (" + fields + ")");
	}

	public void insert(String tableName, Object[] values) {
		StringBuilder marks = new StringBuilder("?");
		for (int i = 1; i < values.length; i++) {
			marks.append(",?");
		}
		db.execSQL("INSERT INTO " + tableName + " VALUES (" + marks + ")", values);
	}

	public void execSql(String sql) {
		db.execSQL(sql);
	}

	public Object query(String sql, String[] args, CursorMapper mapper) {
		Cursor cursor = db.rawQuery(sql, args);
		try {
			return mapper.mapRow(cursor, null);
		} finally {
			cursor.close();
		}
	}
}
