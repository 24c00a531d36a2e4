/*
 * Wraps one SQLiteDatabase, opened or created at directory + "/" + fileName as soon as the helper
 * is built. query runs raw SQL with no bind arguments and returns the cursor for the caller to
 * close, and close releases the database.
 */
package com.jaltanex.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {
	SQLiteDatabase db;
	private String directory = null;
	private String fileName = null;
	
	public DatabaseHelper(String directory, String fileName) {
		
		super();
		this.directory = directory;
		this.fileName = fileName;
		this.openDatabase();
	}

	private void openDatabase(){
		
		db = SQLiteDatabase.openOrCreateDatabase(this.directory + "/" + this.fileName, null);
	}
	
	public Cursor query(String querySQL) {
		
		Cursor cursor = db.rawQuery(querySQL, null);
		
		return cursor;
	}
	
	public void close(){
		db.close();
	}
	
}
