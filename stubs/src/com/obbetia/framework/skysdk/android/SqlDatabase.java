// Stand-in for the vendor SkySDK (not served): a SQLite file opened by path.
package com.obbetia.framework.skysdk.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqlDatabase {
	private final SQLiteDatabase db;

	public SqlDatabase(String path) {
		db = SQLiteDatabase.openOrCreateDatabase(path, null);
	}

	public boolean tableExists(String table) {
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { table });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	/** Each column is {name, SQL type}. */
	public void createTable(String table, String[][] columns) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
		for (int i = 0; i < columns.length; i++) {
			sql.append(i == 0 ? "" : ", ").append(columns[i][0]).append(' ').append(columns[i][1]);
		}
		db.execSQL(sql.append(')').toString());
	}

	/** One value per column, in column order. */
	public void insert(String table, String[] values) {
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(table).append(" VALUES (");
		for (int i = 0; i < values.length; i++) {
			sql.append(i == 0 ? "?" : ", ?");
		}
		db.execSQL(sql.append(')').toString(), values);
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public Object query(String sql, Object extra, CursorHandler handler) {
		Cursor c = db.rawQuery(sql, null);
		try {
			return handler.handle(c, extra);
		} finally {
			c.close();
		}
	}
}
