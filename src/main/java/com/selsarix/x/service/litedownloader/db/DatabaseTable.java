/*
 * Base for tables built by DatabaseManager, which injects the context and database through the
 * setters before calling init, then reads the name and column pairs to create the table.
 */
package com.selsarix.x.service.litedownloader.db;

import android.content.Context;

import com.obbetia.framework.skysdk.android.SqlDatabase;

public abstract class DatabaseTable {
	protected SqlDatabase database = null;
	protected Context context = null;
	
	public final void setContext(Context context) {
		this.context = context;
	}
	
	public final void setDatabase(SqlDatabase database) {
		this.database = database;
	}
	
	public abstract void init();
	
	public abstract String getTableName();
	
	public abstract String[][] getColumns();
}
