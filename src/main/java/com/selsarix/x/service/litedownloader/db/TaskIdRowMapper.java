/*
 * Cursor handler that walks every row of a result and collects each row's task_id text into a list
 * in cursor order; an empty result gives an empty list.
 */
package com.selsarix.x.service.litedownloader.db;

import android.database.Cursor;

import com.obbetia.framework.skysdk.android.CursorHandler;

import java.util.ArrayList;

class TaskIdRowMapper implements CursorHandler {
	final DownloadTaskTable table;
	
	TaskIdRowMapper(DownloadTaskTable table) {
		this.table = table;
	}
	
	@Override
	public Object handle(Cursor cursor, Object extra) {
		ArrayList<String> idlist = new ArrayList<String>();
		for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
			String task_id = cursor.getString(cursor.getColumnIndex("task_id"));
			idlist.add(task_id);
		}
		return idlist;
	}
}
