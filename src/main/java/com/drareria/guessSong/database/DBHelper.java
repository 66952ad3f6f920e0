/*
 * Reads and writes a songs table in an SQLite file at Setting.songs_name. The file is opened
 * directly by path, not through an open helper. Each public method reopens the connection if it is
 * closed, runs its statements, and closes it again, so no handle stays open between calls. Queries
 * are built by string concatenation, and random selection is pushed into SQL with ORDER BY
 * RANDOM() and LIMIT.
 */
package com.drareria.guessSong.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drareria.guessSong.config.Setting;
import com.drareria.guessSong.entity.Song;
import com.drareria.guessSong.util.Logx;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {

	// 表名
	private final String TABLE_SONGS = "songs";

	// 列名
	private final String SONGS_ID = "id";
	private final String SONGS_TITLE = "title";
	private final String SONGS_SINGER = "singer";
	private final String SONGS_RESID = "resid";
	private final String SONGS_TYPEID = "typeid";
	private final String SONGS_MODULEID = "moduleid";
	private final String SONGS_MODULENAME = "modulename";

	/**
	 * id is an integer primary key, so SQLite assigns it when an insert omits it, as saveSong
	 * does.
	 */
	private final String SQL_CREATE_SONGS = "create table " + TABLE_SONGS + "("
			+ SONGS_ID + " integer primary key, " + SONGS_TITLE + " text, "
			+ SONGS_SINGER + " text, " + SONGS_RESID + " text, "
			+ SONGS_TYPEID + " integer, " + SONGS_MODULEID + " integer, "
			+ SONGS_MODULENAME + " text " + ")";

	SQLiteDatabase sqliteDB;
	Context context;

	public DBHelper(Context context) {
		this.context = context;
		// Opening here guarantees the field is non-null, which open() depends on because it calls
		// isOpen without a null check.
		sqliteDB = openDatabase();
	}

	/**
	 * 重建歌曲表
	 */
	public void createTable() {
		open();
		// The table is dropped first, so every existing row is lost before the empty table is
		// recreated.
		sqliteDB.execSQL("DROP TABLE IF EXISTS " + TABLE_SONGS);
		sqliteDB.execSQL(SQL_CREATE_SONGS);
		close();
	}

	/**
	 * 保存收集的歌曲
	 */
	public void saveSong(List<Song> songs) {
		if (songs != null) {
			open();
			// All inserts commit together. Because no id is written, saving the same list twice
			// stores duplicate rows with new ids.
			sqliteDB.beginTransaction();
			for (Song song : songs) {
				ContentValues cv = new ContentValues();
				cv.put(SONGS_TITLE, song.getTitle());
				cv.put(SONGS_SINGER, song.getSinger());
				cv.put(SONGS_RESID, song.getResurl());
				cv.put(SONGS_TYPEID, song.getTypeid());
				cv.put(SONGS_MODULEID, song.getModuleid());
				cv.put(SONGS_MODULENAME, song.getModulename());
				Logx.debug(song.getTitle());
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
	public List<Song> getSongs(int typeid, int num, int moduleid,
			String haveSelected) {
		// haveSelected must not be null: calling toString on it would throw a NullPointerException
		// before any query runs.
		Logx.debug("haveSelected=" + haveSelected.toString());
		open();
		List<Song> data = null;
		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + TABLE_SONGS + " ");
		sql.append("where " + SONGS_TYPEID + "=" + typeid + " ");
		sql.append("and " + SONGS_MODULEID + "=" + moduleid + " ");
		// haveSelected is pasted in verbatim as a comma-separated id list. For example, "3,7" adds
		// "and id not in (3,7)", and an empty string adds no exclusion.
		if (haveSelected.length() > 0) {
			sql.append("and " + SONGS_ID + " not in (" + haveSelected + ") ");
		}
		// Take typeid 1, moduleid 2 and num 4. The query becomes "select * from songs where
		// typeid=1 and moduleid=2 order by RANDOM() limit 4", which returns at most 4 random
		// distinct rows.
		sql.append("order by RANDOM() ");
		sql.append("limit " + num);
		Logx.debug("sql=" + sql.toString());

		Cursor cursor = sqliteDB.rawQuery(sql.toString(), null);
		// When no row matches, the method returns null rather than an empty list, so callers must
		// check for null.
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

	/**
	 * 根据关卡ID获取歌曲总量
	 */
	public int getSongNumByModuleid(int moduleid) {
		open();
		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) from " + TABLE_SONGS + " ");
		sql.append("where " + SONGS_MODULEID + "=" + moduleid);
		Logx.debug("sql=" + sql.toString());
		Cursor cursor = sqliteDB.rawQuery(sql.toString(), null);
		// count(*) always yields one row. The fallback to 0 only applies if the cursor cannot move
		// to it.
		int num = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		close();
		return num;
	}

	private void open() {
		// Every public method closes the connection when it finishes, so every call after the
		// first one reopens the file here.
		if (!sqliteDB.isOpen()) {
			sqliteDB = openDatabase();
		}
	}

	private void close() {
		if (sqliteDB != null && sqliteDB.isOpen()) {
			sqliteDB.close();
		}
	}

	private SQLiteDatabase openDatabase() {
		return SQLiteDatabase.openOrCreateDatabase(Setting.songs_name, null);
	}
}
