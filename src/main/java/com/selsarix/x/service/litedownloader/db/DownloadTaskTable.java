/*
 * Stores download tasks as text rows keyed by task ID and exposes them through KeyValueStore by
 * casting keys to String and values to DownloadTask. Each row holds an auto-assigned integer id,
 * the task ID and the task's toString text, which query turns back into an object. Writes lock on
 * this table; reads do not.
 */
package com.selsarix.x.service.litedownloader.db;

import com.selsarix.x.framework.utils.KeyValueStore;
import com.selsarix.x.service.litedownloader.data.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskTable extends DatabaseTable implements KeyValueStore {
	private static final String TABLE_NAME = "tb_download_task_list";
	/**
	 * Column name and SQL type pairs, in the same order that insert passes its values.
	 */
	private static final String[][] COLUMNS = {
		{"id", "INTEGER PRIMARY KEY"},
		{"task_id", "TEXT"},
		{"task_main", "TEXT"},	
	};
	
	@Override
	public void remove(Object key) {
		delete((String) key);
	}
	
	@Override
	public void add(Object key, Object value) {
		insert((String) key, (DownloadTask) value);
	}
	
	@Override
	public Object get(Object key) {
		return query((String) key);
	}
	
	@Override
	public void replace(Object key, Object value) {
		update((String) key, (DownloadTask) value);
	}
	
	@Override 
	public void init() {
	}
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
	
	@Override
	public String[][] getColumns() {
		return COLUMNS;
	}
	
	// Doubles single quotes so a value can sit inside an SQL string literal.
	private static String escape(String value) {
		// For example, it's becomes it''s; a null value stays null.
		return value == null ? null : value.replace("'", "''");
	}
	
	public void insert(String key, DownloadTask task) {
		synchronized(this) {
			// A null for the INTEGER PRIMARY KEY column lets SQLite assign the row id itself.
			String[] values = { null, key, task.toString() };
			database.insert(TABLE_NAME, values);
		}
	}
	
	public void update(String key, DownloadTask task) {
		synchronized(this) {
			// Only the task_main text is rewritten; if no row has this key, nothing changes, and
			// any SQL error is printed instead of thrown.
			String sql = "UPDATE " + TABLE_NAME  + " SET task_main='" + escape(task.toString()) + "' where task_id='" + escape(key) + "'";
			
			try {
				database.execSQL(sql);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public DownloadTask query(String key) {
		String sql = "SELECT * FROM " + TABLE_NAME + " WHERE task_id='" + escape(key) + "'";
		// Returns null when no row matches; if several rows match, only the first is used.
		return (DownloadTask)this.database.query(sql, null, new TaskRowMapper(this));
	}
	
	public void delete(String key) {
		synchronized(this) {
			String sql = "DELETE FROM " + TABLE_NAME + " WHERE task_id='" + escape(key) + "'";
			
			database.execSQL(sql);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> keys() {
		String sql = "SELECT * FROM " + TABLE_NAME;
		
		List<String> idlist = (List<String>)database.query(sql, null, new TaskIdRowMapper(this));
		// An empty list stands in for a null result, so callers always get a list.
		if (idlist == null) idlist = new ArrayList<String>();
		
		return idlist;
	}
}
