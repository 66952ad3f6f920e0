/*
 * Robolectric tests of PlayGame, reached the way a player reaches it. setUp builds the folders and
 * the song table, and begin opens the start menu, presses Begin and starts PlayGame with the
 * intent that click produced. Helpers read the four answer buttons, press a right or wrong one and
 * return the dialog that opened. The tests cover the first round's choices and playback, right and
 * wrong answers, replay and return to the menu, twenty rounds across the song types, the
 * best-record rule and how DBHelper.getSongs filters.
 */
package com.drareria.guessSong.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.TextView;

import com.drareria.guessSong.R;
import com.drareria.guessSong.config.Setting;
import com.drareria.guessSong.database.DBHelper;
import com.drareria.guessSong.entity.Song;
import com.drareria.guessSong.util.Util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

	/**
	 * IDs of the four answer buttons that titles and answer go through.
	 */
	static final int[] ITEMS = { R.id.btn_item1, R.id.btn_item2, R.id.btn_item3, R.id.btn_item4 };

	Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Every data source reports a 30000 ms song with no preparation delay, so the shadow
		// player can play and advance.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		Util.initFileSystem();
		// Fills the song table from the raw list before each test.
		Util.initDatabase(app);
	}

	/** The game as the start menu's Begin starts it. */
	static PlayGame begin() {
		StartGame start = Robolectric.setupActivity(StartGame.class);
		start.findViewById(R.id.btn_begin).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		// setup runs create, start and resume, so the first round is already showing when this
		// returns.
		return Robolectric.buildActivity(PlayGame.class, intent).setup().get();
	}

	/**
	 * Collected in a set, so two buttons with the same title would give a size below 4.
	 */
	static Set<String> titles(PlayGame game) {
		Set<String> titles = new HashSet<String>();
		for (int id : ITEMS) {
			titles.add(((Button) game.findViewById(id)).getText().toString());
		}
		return titles;
	}

	/** Presses the button with the playing song's title, or one without it. */
	static Dialog answer(PlayGame game, boolean right) {
		for (int id : ITEMS) {
			Button button = game.findViewById(id);
			// With right true this presses the first button showing the playing title; with false,
			// the first button that does not show it.
			if (button.getText().toString().equals(game.selectSong.getTitle()) == right) {
				button.performClick();
				// Returns the dialog the click opened, which Robolectric recorded last.
				return ShadowDialog.getLatestDialog();
			}
		}
		// Reached when no button fits, for example when right is false and all four buttons show
		// the answer.
		throw new AssertionError("no such button");
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static String step(PlayGame game) {
		return ((TextView) game.findViewById(R.id.tv_step)).getText().toString();
	}

	@Test
	public void roundShowsFourTitlesOfItsTypeAndPlaysOneOfThem() {
		PlayGame game = begin();

		// Rounds are labelled 第N关, with N starting at 1.
		assertEquals("第1关", step(game));
		Set<String> typeZero = new HashSet<String>();
		// Arguments are type, limit, module and the excluded ids; a limit of 80 takes every type-0
		// module-1 song, which is the pool the first round draws from.
		for (Song song : new DBHelper(app).getSongs(0, 80, 1, "")) {
			typeZero.add(song.getTitle());
		}
		Set<String> titles = titles(game);
		assertEquals(4, titles.size());
		assertTrue(typeZero.containsAll(titles));
		assertTrue(titles.contains(game.selectSong.getTitle()));
		MediaPlayer player = game.mMediaPlayer;
		// resurl holds the raw resource ID as text, so the player's source must be that resource.
		assertEquals(Integer.parseInt(game.selectSong.getResurl()), shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());

		// Running the main looper for 5 seconds moves the shadow player's position forward.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(player.getCurrentPosition() > 0);
		// Relisten must restart the same song from position 0 and keep it playing.
		game.findViewById(R.id.btn_relisten).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(player.isPlaying());
		assertEquals(0, player.getCurrentPosition());
	}

	@Test
	public void rightAnswerSavesRecordAndNextStartsRoundTwoWithoutIt() {
		PlayGame game = begin();
		String first = game.selectSong.getTitle();

		Dialog dialog = answer(game, true);
		assertTrue(text(dialog, R.id.tv_result).contains("第2关"));
		// With no earlier record, one right answer becomes a best of one round.
		assertEquals(1, Util.getRecord(app).get("step"));

		dialog.findViewById(R.id.btn_next).performClick();
		assertEquals("第2关", step(game));
		// The first round's song is left out of round two's choices.
		assertFalse(titles(game).contains(first));
	}

	@Test
	public void relistenAfterARoundWithTooFewSongsDoesNotCrash() {
		PlayGame game = begin();
		String[] round = new String[4];
		for (int i = 0; i < 4; i++) {
			// Collects the ids of the four songs in the current round.
			round[i] = Integer.toString(game.songs.get(i).getId());
		}
		SQLiteDatabase songs = SQLiteDatabase.openDatabase(Setting.songs_name, null, SQLiteDatabase.OPEN_READWRITE);
		// Deletes every type-0 song except the four on screen; once the first round's song is
		// used, only three remain for round two.
		songs.delete("songs", "typeid = 0 and id not in (?, ?, ?, ?)", round);
		songs.close();
		// EMULATE makes the shadow player report calls made in a wrong state through its error
		// path, as a real player does, rather than ignoring them.
		shadowOf(game.mMediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

		answer(game, true).findViewById(R.id.btn_next).performClick();
		// With three songs left, round two has fewer than four choices.
		assertEquals(3, game.songs.size());
		game.findViewById(R.id.btn_relisten).performClick();
		// Pressing relisten in that state keeps the game on round 2.
		assertEquals("第2关", step(game));
	}

	@Test
	public void wrongAnswerNamesTheSongAndBestRecordAndReplayRestarts() {
		// 125400 ms is 2 minutes and 5.4 seconds; the dialog shows whole seconds as 2分5秒.
		Util.setRecord(app, 5, 125400);
		PlayGame game = begin();
		String right = game.selectSong.getTitle();

		Dialog dialog = answer(game, false);
		assertEquals(right, text(dialog, R.id.tv_gameover));
		String result = text(dialog, R.id.tv_time);
		assertTrue(result, result.startsWith("你在第1关答错了"));
		assertTrue(result, result.endsWith("最好成绩：第5关，用时 2分5秒"));

		dialog.findViewById(R.id.btn_replay3).performClick();
		assertEquals("第1关", step(game));
		// After replay, the list of selected ids holds only the new round's song id.
		assertEquals(Integer.toString(game.selectSong.getId()), game.haveSelected.toString());

		// 6 rounds beats the stored 5. 120000 ms is exactly 2 minutes, shown as 2分钟 with no
		// seconds part.
		Util.setRecord(app, 6, 120000);
		dialog = answer(game, false);
		assertTrue(text(dialog, R.id.tv_time).endsWith("最好成绩：第6关，用时 2分钟"));
		// The record button returns to the start menu and closes the game.
		dialog.findViewById(R.id.btn_record3).performClick();
		assertEquals(StartGame.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void twentyRightAnswersMoveThroughTheTypesAndSetANewRecord() {
		PlayGame game = begin();
		// rounds 1-5 play type 0, 6-11 type 2, 12-16 type 3, 17-20 type 4
		int[] types = { 0, 0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4 };
		// Keeps the last dialog, which is read after round 20.
		Dialog dialog = null;
		for (int round = 1; round <= 20; round++) {
			assertEquals("第" + round + "关", step(game));
			List<Song> songs = game.songs;
			// Every round must offer four songs, all of the type listed for that round.
			assertEquals(4, songs.size());
			for (Song song : songs) {
				assertEquals("round " + round, types[round - 1], song.getTypeid());
			}
			dialog = answer(game, true);
			// After round 20 the dialog is read for its finish text instead of pressing Next.
			if (round < 20) {
				dialog.findViewById(R.id.btn_next).performClick();
			}
		}
		String finish = text(dialog, R.id.tv_finish);
		assertTrue(finish, finish.contains("你已创造了新的闯关记录!!!"));
		assertTrue(finish, finish.contains("最好成绩：第20关"));
		// Twenty rounds beats the empty record, so 20 is stored.
		assertEquals(20, Util.getRecord(app).get("step"));
	}

	@Test
	public void recordKeepsTheBestGame() {
		Util.setRecord(app, 3, 50000);
		// 2 rounds in 1000 ms loses to 3 rounds however slow.
		Util.setRecord(app, 2, 1000);
		assertEquals(3, Util.getRecord(app).get("step"));
		assertEquals(50000L, Util.getRecord(app).get("time"));

		// The same round count in less time wins.
		Util.setRecord(app, 3, 40000);
		assertEquals(40000L, Util.getRecord(app).get("time"));
	}

	@Test
	public void getSongsFiltersExcludesLimitsAndGivesNullForNone() {
		DBHelper db = new DBHelper(app);
		List<Song> four = db.getSongs(2, 4, 1, "");
		assertEquals(4, four.size());
		for (Song song : four) {
			assertEquals(2, song.getTypeid());
			assertEquals(1, song.getModuleid());
		}

		// Excluded ids are passed as one string, joined with commas.
		String left = four.get(0).getId() + "," + four.get(1).getId();
		List<Song> rest = db.getSongs(2, 80, 1, left);
		// Type 2 has 16 module-1 songs, so leaving two out gives 14.
		assertEquals(14, rest.size());
		for (Song song : rest) {
			assertFalse(song.getId() == four.get(0).getId() || song.getId() == four.get(1).getId());
		}
		// There are no module-2 songs, and getSongs reports no rows as null, not as an empty list.
		assertEquals(null, db.getSongs(2, 4, 2, ""));
	}
}
