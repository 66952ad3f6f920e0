/*
 * Saves a song with id 7 and type 2, then checks it is found through getSongs(2, 4, ""). It then
 * runs the helper's onUpgrade from version 1 to 2 and checks that getSongs returns null
 * afterwards, which is how it reports that no rows are left.
 */
package com.drareria.guessSong.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drareria.guessSong.entity.Song;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongsDatabaseTest {

	@Test
	public void upgradeEmptiesTheSongsTable() {
		Context app = RuntimeEnvironment.getApplication();
		SongsDatabase songs = new SongsDatabase(app);
		Song song = new Song();
		song.setId(7);
		song.setTypeid(2);
		songs.saveSong(Arrays.asList(song));
		assertEquals(7, songs.getSongs(2, 4, "").get(0).getId());

		// Opens the same songs.db file, so the upgrade runs on the table that was just filled.
		SQLiteDatabase db = app.openOrCreateDatabase("songs.db", Context.MODE_PRIVATE, null);
		// DatabaseHelper is an inner class, so it is built through the songs instance.
		songs.new DatabaseHelper(app).onUpgrade(db, 1, 2);
		db.close();
		assertEquals(null, songs.getSongs(2, 4, ""));
	}
}
