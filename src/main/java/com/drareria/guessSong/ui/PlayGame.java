/*
 * Runs a song-guessing quiz. Each round asks the database for songs, passing the ids already used,
 * and picks one at random as the answer. It then shows the four titles on buttons and plays the
 * answer's audio. A right pick opens a next-round dialog, or a finish dialog at the last round; a
 * wrong pick opens a game-over dialog. The end dialogs compare the run with the stored best and
 * offer replay or return to the start screen. Rounds share step, typeid, haveSelected and
 * beginTime, which replay resets before startGame; onCreate also registers an UpdateReceiver and
 * starts an update check.
 */
package com.drareria.guessSong.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareria.guessSong.R;
import com.drareria.guessSong.config.Setting;
import com.drareria.guessSong.database.DBHelper;
import com.drareria.guessSong.entity.Song;
import com.drareria.guessSong.entity.UpdateInfo;
import com.drareria.guessSong.network.Update;
import com.drareria.guessSong.util.AdwordsManager;
import com.drareria.guessSong.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PlayGame extends BasePage implements View.OnClickListener {
	MediaPlayer mMediaPlayer;

	List<Song> songs;
	DBHelper db;

	/**
	 * Comma-separated ids of the answer songs chosen so far in this run, e.g. "5,9,12"; it goes to
	 * the song query and is replaced by an empty buffer on replay.
	 */
	StringBuffer haveSelected;
	/**
	 * Current round number; startGame raises it before loading, so the first round shows 1.
	 */
	int step = 0;
	/**
	 * Song category passed to the query; the next-round button sets it from step thresholds.
	 */
	int typeid = 0;
	/**
	 * How many songs to request; startGame fills the buttons only when exactly four come back.
	 */
	int num = 4;
	/**
	 * Module passed to the query; play uses the answer song's own moduleid instead.
	 */
	int moduleid = 1;

	/**
	 * Set when an answer button is hit and cleared at the end of showResult.
	 */
	boolean isResultShowing = false;
	Song selectSong;

	/**
	 * Set in onCreate and on replay; endTime minus this is the elapsed time saved and shown as a
	 * record.
	 */
	long beginTime;
	long endTime;

	String recordContent;

	Dialog mDialog;
	TextView tv_result;
	Button btn_next;
	Button btn_next_cancel;

	TextView tv_finish;
	Button btn_replay;
	Button btn_record2;

	TextView tv_gameover;
	TextView tv_time;
	Button btn_replay3;
	Button btn_record3;

	String updateUrl;
	String updateIntro;

	TextView tv_step;
	Button btn_item1;
	Button btn_item2;
	Button btn_item3;
	Button btn_item4;
	Button btn_relisten;

	RelativeLayout ad_layout;
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		// A back press that is not a key repeat ends the whole process, so super is reached only
		// for other keys or repeats.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))
		{
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.play_game_layout);

		setupViews();

		// The timer starts before the first round, so the run's time includes loading it.
		beginTime = System.currentTimeMillis();

		startGame();

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_UPDATE);
		// A new receiver instance is registered each time the activity is created, and no
		// reference to it is kept.
		registerReceiver(new UpdateReceiver(this), filter);
		checkUpdate();
	}

	private void setupViews() {
		ad_layout = (RelativeLayout)findViewById(R.id.ad_layout);
		db = new DBHelper(this);

		haveSelected = new StringBuffer();

		tv_step = (TextView) findViewById(R.id.tv_step);
		btn_item1 = (Button) findViewById(R.id.btn_item1);
		btn_item2 = (Button) findViewById(R.id.btn_item2);
		btn_item3 = (Button) findViewById(R.id.btn_item3);
		btn_item4 = (Button) findViewById(R.id.btn_item4);
		btn_relisten = (Button) findViewById(R.id.btn_relisten);

		btn_item1.setOnClickListener(this);
		btn_item2.setOnClickListener(this);
		btn_item3.setOnClickListener(this);
		btn_item4.setOnClickListener(this);
		btn_relisten.setOnClickListener(this);
	}

	private void startGame() {
		step++;
		tv_step.setText(getString(R.string.currentStep).replace("@null",
				Integer.toString(step)));
		songs = getSongs();
		selectSong = getSelected();
		// If the list is missing or not four long, the buttons keep their old titles and nothing
		// plays, though step has already gone up.
		if (songs != null && selectSong != null && songs.size() == 4) {
			for (int i = 0; i < songs.size(); i++) {
				switch (i) {
				case 0:
					btn_item1.setText(songs.get(i).getTitle());
					break;
				case 1:
					btn_item2.setText(songs.get(i).getTitle());
					break;
				case 2:
					btn_item3.setText(songs.get(i).getTitle());
					break;
				case 3:
					btn_item4.setText(songs.get(i).getTitle());
					break;
				default:
					break;
				}
			}
			Log.i(TAG, "id=" + selectSong.getId());
			play(selectSong);
		}
	}

	/**
	 * Starts the answer's audio in a fresh player: moduleid 1 means resurl is a raw resource id in
	 * text form, any other value means a file name under Setting.songs_folder.
	 */
	private void play(Song selectSong) {

		String resurl = selectSong.getResurl();
		int moduleid = selectSong.getModuleid();
		// Releasing the old player first keeps only one clip playing.
		stopPlayer();
		if (moduleid == 1) {
			mMediaPlayer = MediaPlayer.create(PlayGame.this,
					Integer.parseInt(resurl));
		} else {
			mMediaPlayer = new MediaPlayer();
			try {
				mMediaPlayer.setDataSource(Setting.songs_folder + resurl);
				mMediaPlayer.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// On a read failure the player is released and nothing starts, so relisten stays
				// inert this round.
				stopPlayer();
				return;
			}
		}
		mMediaPlayer.start();
		System.gc();
	}

	private List<Song> getSongs() {
		return db.getSongs(typeid, num, moduleid, haveSelected.toString());
	}

	/**
	 * Picks a random index in [0, size) and records that song's id, adding a comma only when the
	 * buffer already holds one; e.g. "" becomes "5", then "5,9".
	 */
	private Song getSelected() {
		if (songs == null) {
			return null;
		} else {
			Random random = new Random();
			int position = random.nextInt(songs.size());
			if (haveSelected.length() > 0) {
				haveSelected.append("," + songs.get(position).getId());
			} else {
				haveSelected.append(songs.get(position).getId());
			}

			return songs.get(position);
		}
	}

	/**
	 * A right pick stops the audio, then opens next while step is below Setting.steps or finish
	 * when it equals it. A wrong pick builds the game-over dialog first, which reads selectSong,
	 * and only then stops the audio.
	 */
	private void showResult(boolean isTrue) {
		if (isTrue) {
			stopPlayer();
			if (step < Setting.steps)
				next();
			else if (step == Setting.steps) {
				finishGame();
			}
		} else {
			gameOver();
			stopPlayer();
		}
		isResultShowing = false;
	}

	/**
	 * Releases the player and drops the reference, so relisten does nothing until play() makes a
	 * new one.
	 */
	private void stopPlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/**
	 * Saves the current step and elapsed time through Util.setRecord after every correct round,
	 * then shows a non-cancelable dialog, so the player must choose to continue or leave.
	 */
	private void next() {

		endTime = System.currentTimeMillis();
		Util.setRecord(this, step, endTime - beginTime);

		mDialog = new Dialog(this, R.style.theme_Dialog);
		mDialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View next = inflater.inflate(R.layout.next, null);
		tv_result = (TextView) next.findViewById(R.id.tv_result);
		btn_next = (Button) next.findViewById(R.id.btn_next);
		btn_next_cancel = (Button) next.findViewById(R.id.btn_next_cancel);
		tv_result.setText(getString(R.string.correct).replace("@null",
				Integer.toString(step + 1)));
		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.cancel();
				// Maps the finished round to a category by thresholds step1..step5; a step at or
				// past step5 leaves typeid unchanged.
				if (step < Setting.step1)
					typeid = 0;
				else if (step >= Setting.step1 && step < Setting.step2)
					typeid = 1;
				else if (step >= Setting.step2 && step < Setting.step3)
					typeid = 2;
				else if (step >= Setting.step3 && step < Setting.step4)
					typeid = 3;
				else if (step >= Setting.step4 && step < Setting.step5)
					typeid = 4;
				if (step < Setting.steps) {
					// startGame raises step again, so the next round loads with the new typeid.
					startGame();
				} else {
					Log.i(TAG, "---------finish game!---------");
				}
			}
		});
		btn_next_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDialog.cancel();
				Intent mIntent = new Intent(PlayGame.this, StartGame.class);
				startActivity(mIntent);
				finish();
			}
		});
		mDialog.setContentView(next);
		mDialog.show();
	}

	/**
	 * The new-record check uses the best read before saving this run. The record is then read
	 * again, so the dialog shows the stored best after this save.
	 */
	private void finishGame() {
		endTime = System.currentTimeMillis();
		HashMap<String, Object> record = Util.getRecord(this);
		boolean isNewRecord = isNewRecord(step, endTime - beginTime, record);
		Util.setRecord(this, step, endTime - beginTime);
		record = Util.getRecord(this);
		mDialog = new Dialog(this, R.style.theme_Dialog);
		mDialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View finish = inflater.inflate(R.layout.finish, null);
		tv_finish = (TextView) finish.findViewById(R.id.tv_finish);
		btn_replay = (Button) finish.findViewById(R.id.btn_replay);
		btn_record2 = (Button) finish.findViewById(R.id.btn_record2);
		tv_finish.setText(getString(R.string.finish)
				+ "\n"
				+ (isNewRecord ? "你已创造了新的闯关记录!!!" : "可惜了，还是没能刷新闯关记录~~")
				+ "\n\n"
				+ "最好成绩：第"
				+ record.get("step").toString()
				+ "关，用时 "
				+ getTime(Long.parseLong(record.get("time").toString())));
		btn_replay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.cancel();
				// Replay resets round, category, used ids and timer so the next startGame begins a
				// new run at round 1.
				step = 0;
				typeid = 0;
				haveSelected = new StringBuffer();
				// 启动计时器
				beginTime = System.currentTimeMillis();
				startGame();
			}
		});
		btn_record2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDialog.cancel();
				Intent mIntent = new Intent(PlayGame.this, StartGame.class);
				startActivity(mIntent);
				finish();
			}
		});
		mDialog.setContentView(finish);
		mDialog.show();
	}

	/**
	 * Unlike next and finishGame, this saves nothing; it shows the answer's title and compares the
	 * run with the stored best only for the message.
	 */
	private void gameOver() {
		endTime = System.currentTimeMillis();

		HashMap<String, Object> record = Util.getRecord(this);
		boolean isNewRecord = isNewRecord(step, endTime - beginTime, record);

		mDialog = new Dialog(this, R.style.theme_Dialog);
		mDialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gameover = inflater.inflate(R.layout.gameover, null);
		tv_gameover = (TextView) gameover.findViewById(R.id.tv_gameover);
		tv_time = (TextView) gameover.findViewById(R.id.tv_time);
		btn_replay3 = (Button) gameover.findViewById(R.id.btn_replay3);
		btn_record3 = (Button) gameover.findViewById(R.id.btn_record3);

		tv_gameover.setText(selectSong.getTitle());
		tv_time.setText(getString(R.string.currentName).replace("@null",
				step + "")
				+ "\n"
				+ (isNewRecord ? "但你已创造了新的闯关记录!!!" : "可惜了，还是没能刷新闯关记录~~")
				+ "\n\n"
				+ "最好成绩：第"
				+ record.get("step").toString()
				+ "关，用时 "
				+ getTime(Long.parseLong(record.get("time").toString())));
		btn_replay3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.cancel();
				step = 0;
				typeid = 0;
				haveSelected = new StringBuffer();
				// 启动计时器
				beginTime = System.currentTimeMillis();
				startGame();
			}
		});
		btn_record3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDialog.cancel();
				Intent mIntent = new Intent(PlayGame.this, StartGame.class);
				startActivity(mIntent);
				finish();
			}
		});
		mDialog.setContentView(gameover);
		mDialog.show();
	}

	/**
	 * Converts milliseconds to whole minutes and seconds, dropping fractions: 125400 ms is 125 s,
	 * which gives "2分5秒", while 120000 ms gives "2分钟".
	 */
	private String getTime(long time) {
		StringBuffer sb = new StringBuffer();
		int seconds = (int) (time / 1000);
		Log.i(TAG, "time=" + time);
		Log.i(TAG, "seconds=" + seconds);
		int mins = seconds / 60;
		seconds = seconds - mins * 60;
		if (seconds == 0) {
			sb.append(mins + "分钟");
		} else {
			sb.append(mins + "分" + seconds + "秒");
		}

		return sb.toString();
	}

	/**
	 * More rounds beats the record outright; an equal round count needs strictly less time, e.g.
	 * round 5 in 90000 ms beats round 5 in 100000 ms, but a tie in both is not a record.
	 */
	private boolean isNewRecord(int step, long time,
			HashMap<String, Object> record) {
		boolean isRecord = false;
		int r_step = Integer.parseInt(record.get("step").toString());
		long r_time = Long.parseLong(record.get("time").toString());

		if (step > r_step) {
			isRecord = true;
		} else if (step == r_step && time < r_time) {
			isRecord = true;
		}

		return isRecord;
	}

	@Override
	public void onClick(View v) {
		// While a result is being handled, every click, relisten included, is ignored; only the
		// four answer buttons set the flag.
		if (!isResultShowing) {
			switch (v.getId()) {
			case R.id.btn_item1:
			case R.id.btn_item2:
			case R.id.btn_item3:
			case R.id.btn_item4:
				isResultShowing = true;
				break;
			}
			// The answer title is read before the button switch, so selectSong must be set even
			// for a relisten click.
			String title = selectSong.getTitle();
			switch (v.getId()) {
			case R.id.btn_item1:
				showResult(btn_item1.getText().equals(title));
				break;
			case R.id.btn_item2:
				showResult(btn_item2.getText().equals(title));
				break;
			case R.id.btn_item3:
				showResult(btn_item3.getText().equals(title));
				break;
			case R.id.btn_item4:
				showResult(btn_item4.getText().equals(title));
				break;
			case R.id.btn_relisten:
				if (mMediaPlayer != null) {
					if (mMediaPlayer.isPlaying()) {
						mMediaPlayer.pause();
					}
					// Relisten rewinds to the start and plays again, whether or not the clip was
					// still playing.
					mMediaPlayer.seekTo(0);
					mMediaPlayer.start();
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player when the screen is destroyed so the audio stops with it.
		stopPlayer();
	}

	private void checkUpdate() {
		Update update = new Update(this);
		update.start();
	}

	class RecordThread extends Thread {

		@Override
		public void run() {
		}
	}

	/**
	 * Shows a dialog whose two buttons have empty handlers, so either one only closes it.
	 */
	Runnable record = new Runnable() {

		@Override
		public void run() {
			new AlertDialog.Builder(PlayGame.this)
					.setTitle(getString(R.string.recordTitle))
					.setIcon(R.drawable.icon)
					.setPositiveButton(getString(R.string.updateOK),
							new AlertDialog.OnClickListener() {
								@Override
								public void onClick(
										final DialogInterface dialog,
										final int which) {
								}
							})
					.setNegativeButton(getString(R.string.updateCannel),
							new AlertDialog.OnClickListener() {
								@Override
								public void onClick(
										final DialogInterface dialog,
										final int which) {
								}
							}).show();
		}
	};
	/**
	 * Puts the ad view into ad_layout, which setupViews must have looked up first.
	 */
	protected void addAD() {

		
		ad_layout.addView(AdwordsManager.getAdView(this));
	}
	/**
	 * Builds the body of the update dialog: the intro is rendered as HTML after two leading
	 * spaces, in white 18-size text, with web and email links made clickable.
	 */
	final TextView getTextView(UpdateInfo ui) {
		TextView tv = new TextView(this);
		tv.setPadding(10, 5, 10, 5);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(18.0f);
		tv.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		tv.setText(Html.fromHtml("  " + ui.getIntro()));
		
		return tv;
	}
}
