/*
 * Positive button of the update dialog: it parses the URL held in the update info and starts an
 * ACTION_VIEW intent from the PlayGame activity the receiver holds. The system then picks an app
 * that can open the link.
 */
package com.drareria.guessSong.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drareria.guessSong.entity.UpdateInfo;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final UpdateReceiver receiver;
	private final UpdateInfo ui;

	UpdateClickListener(UpdateReceiver receiver, UpdateInfo info) {
		this.receiver = receiver;
		this.ui = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(ui.getUrl());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		receiver.game.startActivity(intent);
	}
}
