/*
 * Opens the local SQLite database "domain_db" at schema version 1 and, on first creation, builds a
 * domain table holding URLs with autoincrementing ids.
 */
package com.welbetra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DomainDbOpenHelper extends SQLiteOpenHelper {

	public DomainDbOpenHelper(Context context) {
		super(context, "domain_db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建domain表
		db.execSQL("create table domain(id integer primary key autoincrement, url varchar(50))");
		
	}

	/**
	 * Empty, so raising the version passed to super leaves existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
