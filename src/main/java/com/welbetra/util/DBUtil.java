package com.welbetra.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welbetra.bean.Domain;
import com.welbetra.db.DomainDbOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the saved domains in DomainDbOpenHelper's domain table.
 */
public class DBUtil {

	private DomainDbOpenHelper helper;

	public DBUtil(Context context) {
		helper = new DomainDbOpenHelper(context);
	}

	/**
	 * True when the url is already stored.
	 */
	public boolean find(String url) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("domain", null, "url=?", new String[] { url },
				null, null, null);
		boolean result = cursor.moveToNext();
		cursor.close();
		db.close();
		return result;
	}

	public void add(String url) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("url", url);
		db.insert("domain", null, values);
		db.close();
	}

	/**
	 * Deletes every row of that url.
	 */
	public void delete(String url) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("domain", "url=?", new String[] { url });
		db.close();
	}

	/**
	 * All stored domains, in the order they were added.
	 */
	public List<Domain> findAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("domain", new String[] { "id", "url" }, null,
				null, null, null, "id");
		List<Domain> list = new ArrayList<Domain>();
		while (cursor.moveToNext()) {
			list.add(new Domain(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
		return list;
	}

}
