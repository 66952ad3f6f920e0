/*
 * Static helpers for setup and saved state: creating the app's folders, rebuilding the song table
 * from the raw song list, the new-install flag, the version name and the best record. The flag and
 * the record share one private SharedPreferences file reached through getConfig. The tests call
 * initFileSystem before initDatabase.
 */
package com.drareria.guessSong.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;

import com.drareria.guessSong.R;
import com.drareria.guessSong.config.Setting;
import com.drareria.guessSong.database.DBHelper;
import com.drareria.guessSong.entity.Song;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*工具类：文件夹、歌曲库、配置和最好成绩*/
public class Util {

	/**
	 * 创建应用的文件夹
	 */
	public static void initFileSystem() {
		// mkdirs also creates missing parent folders and returns false when the folder already
		// exists, so repeated calls change nothing.
		new File(Setting.database_folder).mkdirs();
		new File(Setting.songs_folder).mkdirs();
	}

	/**
	 * 用歌曲列表R.raw.songs重建歌曲表。每行一首：raw资源名,歌名,歌手,类型；resid存raw资源ID
	 */
	public static void initDatabase(Context context) {
		List<Song> songs = new ArrayList<Song>();
		try {
			// Reading as UTF-8 keeps the Chinese titles and singers intact.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.songs), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Every comma splits a field, so each line needs at least four fields; a shorter
				// line throws ArrayIndexOutOfBoundsException, which the IOException catch below
				// does not handle.
				String[] fields = line.split(",");
				Song song = new Song();
				// getIdentifier finds the raw resource by name and gives 0 when there is none. The
				// ID is stored as decimal text, which PlayGameTest parses back to compare with the
				// player's source resource.
				song.setResurl(Integer.toString(context.getResources()
						.getIdentifier(fields[0], "raw", context.getPackageName())));
				song.setTitle(fields[1]);
				song.setSinger(fields[2]);
				// The type field must be an integer; any other text throws NumberFormatException.
				song.setTypeid(Integer.parseInt(fields[3]));
				song.setModuleid(1);
				songs.add(song);
			}
			reader.close();
		} catch (IOException e) {
			// If reading fails, the songs read up to that point are still saved below.
			e.printStackTrace();
		}
		// The table is rebuilt even after a read error; LaunchTest expects 80 module-1 songs after
		// launch.
		DBHelper db = new DBHelper(context);
		db.createTable();
		db.saveSong(songs);
	}

	public static boolean isNewInstall(Context context) {
		// The default of true means a fresh install with no stored flag counts as new until
		// setHaveInstall runs.
		return getConfig(context).getBoolean(Setting.is_new_install, true);
	}

	public static void setHaveInstall(Context context) {
		// commit writes synchronously, so a check made right after, as in LaunchTest, already sees
		// false.
		getConfig(context).edit().putBoolean(Setting.is_new_install, false).commit();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// An empty name is returned when the package is not found.
			return "";
		}
	}

	/**
	 * 保存最好成绩：关数更多，或关数相同而用时更短时才覆盖
	 */
	public static void setRecord(Context context, int step, long time) {
		HashMap<String, Object> record = getRecord(context);
		// getRecord always stores an Integer and a Long, so these casts hold. With no record both
		// values are 0, so the first game with a step above 0 is saved.
		int r_step = (Integer) record.get("step");
		long r_time = (Long) record.get("time");
		// Example from the tests: with 3 rounds in 50000 ms stored, 2 rounds in 1000 ms is
		// ignored, and 3 rounds in 40000 ms replaces it.
		if (step > r_step || (step == r_step && time < r_time)) {
			getConfig(context).edit().putInt(Setting.record_step, step)
					.putLong(Setting.record_time, time).commit();
		}
	}

	/**
	 * 最好成绩："step"关数，"time"用时(毫秒)，没有记录时都为0
	 */
	public static HashMap<String, Object> getRecord(Context context) {
		SharedPreferences config = getConfig(context);
		HashMap<String, Object> record = new HashMap<String, Object>();
		record.put("step", config.getInt(Setting.record_step, 0));
		// The int literal 0 widens to long, so the map holds the Long that setRecord casts to.
		record.put("time", config.getLong(Setting.record_time, 0));
		return record;
	}

	private static SharedPreferences getConfig(Context context) {
		// Every helper here shares the one file named by Setting.config_name.
		return context.getSharedPreferences(Setting.config_name, Context.MODE_PRIVATE);
	}
}
