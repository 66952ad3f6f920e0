/*
 * Start screen: it builds the layout, wires the begin and intro buttons, then calls into two new
 * mcinterface objects. Begin opens PlayGame and closes this screen; intro shows a help dialog. A
 * back press that is not a key repeat ends the whole process.
 */
package com.drareria.guessSong.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.drareria.guessSong.R;
import com.crforme.myinterface.mcinterface;

public class StartGame extends BasePage implements View.OnClickListener {
	Button btn_begin;
	Button btn_intro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_game_layout);
		setupViews();
		setmenulogo();
		setes();
	}

	private void setupViews() {
		btn_begin = (Button) findViewById(R.id.btn_begin);
		btn_intro = (Button) findViewById(R.id.btn_intro);
		btn_begin.setOnClickListener(this);
		btn_intro.setOnClickListener(this);
	}

	private void gameIntro() {
		new AlertDialog.Builder(this).setTitle(getString(R.string.intro_title))
				.setIcon(R.drawable.icon).setMessage(getString(R.string.intro))
				.setPositiveButton(getString(R.string.intro_ok),
						new AlertDialog.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	private void setmenulogo() {
		mcinterface inf = new mcinterface();
		// Passes this activity and the value 2 to the external interface.
		inf.setmyinterfaceP3(this, 2);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_begin:
			Intent mIntent = new Intent(StartGame.this, PlayGame.class);
			startActivity(mIntent);
			// Finishing here keeps this screen off the back stack; PlayGame's return buttons start
			// a new StartGame instead.
			finish();
			break;
		case R.id.btn_intro:
			gameIntro();
			break;
		}
	}

	private void setes() {
		mcinterface inf = new mcinterface();
		// A second, separate mcinterface instance is created for this call.
		inf.setmyinterfaceeS3(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}

}
