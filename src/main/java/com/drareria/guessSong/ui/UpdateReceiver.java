/*
 * Reads the UpdateInfo from the "updateinfo" extra and builds the dialog on the PlayGame activity
 * rather than on the receiver's context, using PlayGame.getTextView for its body. The negative
 * button has a null listener, so it only closes the dialog; the positive button opens the update
 * URL through UpdateClickListener.
 */
package com.drareria.guessSong.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drareria.guessSong.R;
import com.drareria.guessSong.entity.UpdateInfo;

/**
 * Shows an update dialog over the game screen for BasePage.ACTION_UPDATE.
 */
class UpdateReceiver extends BroadcastReceiver {
	/**
	 * Activity that supplies strings, the body view and the window for the dialog;
	 * UpdateClickListener also uses it to launch the link.
	 */
	final PlayGame game;

	UpdateReceiver(PlayGame game) {
		this.game = game;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored; PlayGame's filter only lists ACTION_UPDATE.
		if (intent.getAction().equals(BasePage.ACTION_UPDATE)) {
			UpdateInfo ui = (UpdateInfo) intent
					.getSerializableExtra("updateinfo");
			new AlertDialog.Builder(game)
					.setTitle(game.getString(R.string.updateTitle))
					.setView(game.getTextView(ui))
					.setNegativeButton(
							game.getString(R.string.updateCannel),
							null)
					.setPositiveButton(
							game.getString(R.string.updateOK),
							new UpdateClickListener(this, ui))
					.show();
		}
	}
}
