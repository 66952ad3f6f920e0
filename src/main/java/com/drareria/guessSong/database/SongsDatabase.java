/*
 * Manages the same songs schema through an SQLiteOpenHelper, using a database named songs.db in
 * the application's database directory. The helper creates the table the first time the file is
 * opened. When DATABASE_VERSION rises, it drops the table and recreates it, discarding every row.
 * Each public method gets a writable handle from the helper, does its work, and closes the handle.
 */
package com.drareria.guessSong.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drareria.guessSong.entity.Song;

import java.util.ArrayList;
import java.util.List;

public class SongsDatabase {

	private String TAG = "songs_db";
	
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase sqliteDB;

	// Database Name
	private String DATABASE_NAME = "songs.db";
	// Table Name
	private final String TABLE_SONGS = "songs";

	// Field Name
	private final String SONGS_ID = "id";
	private final String SONGS_TITLE = "title";
	private final String SONGS_SINGER = "singer";
	private final String SONGS_RESID = "resid";
	private final String SONGS_TYPEID = "typeid";
	private final String SONGS_MODULEID = "moduleid";
	private final String SONGS_MODULENAME = "modulename";
	
	// Database Version
	private int DATABASE_VERSION = 1;

	private Context mContext;

	private final String SQL_CREATE_SONGS = "create table " + TABLE_SONGS + "("
			+ SONGS_ID + " integer primary key, " + SONGS_TITLE + " text, "
			+ SONGS_SINGER + " text, " + SONGS_RESID + " text, "
			+ SONGS_TYPEID + " integer, " + SONGS_MODULEID + " integer, "
			+ SONGS_MODULENAME + " text " + ")";

	public SongsDatabase(Context context) {
		// Only the helper is built here; nothing touches the disk until the first open().
		this.databaseHelper = new DatabaseHelper(context);
	}

	/**
	 * 保存收集的歌曲
	 */
	public void saveSong(List<Song> items) {
		if (items != null) {
			open();
			sqliteDB.beginTransaction();
			for (Song item : items) {
				ContentValues cv = new ContentValues();
				// Unlike DBHelper, the id is taken from the Song. insert returns -1 instead of
				// throwing when an id already exists, so duplicate rows are skipped while the rest
				// of the batch still commits.
				cv.put(SONGS_ID, item.getId());
				cv.put(SONGS_TITLE, item.getTitle());
				cv.put(SONGS_SINGER, item.getSinger());
				cv.put(SONGS_RESID, item.getResurl());
				cv.put(SONGS_TYPEID, item.getTypeid());
				cv.put(SONGS_MODULEID, item.getModuleid());
				cv.put(SONGS_MODULENAME, item.getModulename());
				sqliteDB.insert(TABLE_SONGS, null, cv);
			}
			sqliteDB.setTransactionSuccessful();
			sqliteDB.endTransaction();
			close();
		}
	}

	/**
	 * 删除所有收集过的歌曲
	 */
	public void deleteSongs() {
		open();
		sqliteDB.delete(TABLE_SONGS, null, null);
		close();
	}

	/**
	 * 获取歌曲
	 */
	public List<Song> getSongs(int typeid, int num, String haveSelected) {
		// haveSelected must not be null, because toString is called on it first.
		Log.i(TAG, "haveSelected=" + haveSelected.toString());
		open();
		List<Song> data = null;
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + TABLE_SONGS + " ");
		sql.append("where " + SONGS_TYPEID + "=" + typeid + " ");
		// There is no module filter here. Take typeid 2, haveSelected "5,9" and num 3: the query
		// picks up to 3 random rows of type 2 whose ids are neither 5 nor 9.
		if (haveSelected.length() > 0) {
			sql.append("and " + SONGS_ID + " not in (" + haveSelected + ") ");
		}
		sql.append("order by RANDOM() ");
		sql.append("limit " + num);
		Log.i(TAG, "sql=" + sql.toString());

		Cursor cursor = sqliteDB.rawQuery(sql.toString(), null);
		// The result is null, not an empty list, when nothing matches.
		if (cursor.getCount() > 0) {
			data = new ArrayList<Song>();
			while (cursor.moveToNext()) {
				Song song = new Song();
				song.setId(cursor.getInt(cursor.getColumnIndex(SONGS_ID)));
				song.setTitle(cursor.getString(cursor
						.getColumnIndex(SONGS_TITLE)));
				song.setSinger(cursor.getString(cursor
						.getColumnIndex(SONGS_SINGER)));
				song.setResurl(cursor.getString(cursor
						.getColumnIndex(SONGS_RESID)));
				song.setTypeid(cursor.getInt(cursor
						.getColumnIndex(SONGS_TYPEID)));
				song.setModuleid(cursor.getInt(cursor
						.getColumnIndex(SONGS_MODULEID)));
				song.setModulename(cursor.getString(cursor
						.getColumnIndex(SONGS_MODULENAME)));
				data.add(song);
			}
		}
		cursor.close();
		close();
		return data;
	}

	private void open() {
		// On the first call this creates the file and runs onCreate. On later calls it reopens the
		// file closed by close().
		this.sqliteDB = this.databaseHelper.getWritableDatabase();
	}

	/**
	 * SQLException is unchecked, so callers are not forced to handle it.
	 */
	private void close() throws SQLException {
		if (sqliteDB != null && sqliteDB.isOpen())
			sqliteDB.close();
	}

	class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// This runs only when the database file does not yet exist.
			db.execSQL(SQL_CREATE_SONGS);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The old table is dropped and recreated empty, so upgrades keep no data.
			dropDataTables(db);
			onCreate(db);
		}

		private void dropDataTables(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SONGS);
		}

	}
}
