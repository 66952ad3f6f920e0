/*
 * Dialog button listener whose click does nothing; it only holds the start screen it was given.
 */
package com.drareria.guessSong.ui;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	final StartGame game;

	EmptyClickListener(StartGame game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
