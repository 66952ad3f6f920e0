/*
 * Dialog button listener that gets the system ActivityManager from the start screen and calls
 * restartPackage with that screen's package name.
 */
package com.drareria.guessSong.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

class RestartClickListener implements DialogInterface.OnClickListener {
	final StartGame game;

	RestartClickListener(StartGame game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityManager am = (ActivityManager) game
				.getSystemService(Context.ACTIVITY_SERVICE);
		am.restartPackage(game.getPackageName());
	}
}
