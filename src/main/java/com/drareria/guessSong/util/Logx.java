/*
 * Writes debug messages to Android's log under one fixed tag, so they can all be filtered
 * together.
 */
package com.drareria.guessSong.util;

import android.util.Log;

/*调试日志*/
public class Logx {

	private static final String TAG = "songdev";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}
