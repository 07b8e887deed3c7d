/*
 * Opens one SQLite database file in the app's private "db" directory and builds tables from
 * DatabaseTable subclasses. createTable instantiates a subclass reflectively, gives it the shared
 * context and database, calls its init, then creates the table if it is absent. Both table methods
 * lock on this manager.
 */
package com.selsarix.x.service.litedownloader.db;

import android.content.Context;

import com.obbetia.framework.skysdk.android.SqlDatabase;

import java.io.File;

public class DatabaseManager {
	private String dbPath = null;
	private SqlDatabase database = null;
	private Context context = null;
	
	public DatabaseManager(Context context, String dbName) {
		this.context = context;
		this.dbPath = getDirectory("db") + "/" + dbName;
		database = new SqlDatabase(dbPath);
	}
	
	private String getDirectory(String name){
		return context.getDir(name, Context.MODE_PRIVATE).getAbsolutePath();
	}
	
	private boolean tableExists(DatabaseTable table){
		synchronized(this) {
		 return database.tableExists(table.getTableName());
		}
	}
	
	public final DatabaseTable createTable(Class<?> cls) {
		synchronized(this) {
			DatabaseTable table = null;
			try {
				// The class passed in needs an accessible no-argument constructor for this
				// reflective call.
				table = (DatabaseTable) cls.newInstance();
				table.setContext(context);
				table.setDatabase(database);
	 			table.init();
	 		} catch (InstantiationException e) {
	 			e.printStackTrace();
	 		} catch (IllegalAccessException e) {
	 			e.printStackTrace();
	 		}
	 		
	 		// A missing file or missing table leads to creation from the subclass's name and
	 		// column pairs; an existing table is left as it is.
	 		if (!new File(dbPath).exists() || !tableExists(table)) {
				database.createTable(table.getTableName(), table.getColumns());
			}
	 		
			return table;
		}
	}
}
