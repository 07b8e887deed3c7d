/*
 * Cursor handler that turns the first row of a result into a DownloadTask by parsing its task_main
 * text with parseJObject; with no rows it returns null, and any further rows are ignored.
 */
package com.selsarix.x.service.litedownloader.db;

import android.database.Cursor;

import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.obbetia.framework.skysdk.android.CursorHandler;

class TaskRowMapper implements CursorHandler {	
	final DownloadTaskTable table;
	
	TaskRowMapper(DownloadTaskTable table) {
		this.table = table;
	}
	
	@Override
	public Object handle(Cursor cursor, Object extra) {
		if (cursor.moveToFirst()) {
			String task_main = cursor.getString(cursor.getColumnIndex("task_main"));
			return DownloadTask.parseJObject(task_main, DownloadTask.class);
		} else {
			return null;
		}
	}
}
