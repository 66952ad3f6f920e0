/*
 * Robolectric tests of the launch path and the start menu. The first launches the manifest's
 * launcher activity through AppHost and checks the songs folder, the 80 module-1 songs, the
 * cleared install flag and the move to StartGame within 5 seconds. Another finds the splash
 * animation's thread by looking for GIFView in each thread's stack and checks that the thread ends
 * once the activity is destroyed. The last two press the start menu's Begin and Intro buttons.
 */
package com.drareria.guessSong.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.drareria.guessSong.R;
import com.drareria.guessSong.config.Setting;
import com.drareria.guessSong.customview.GIFView;
import com.drareria.guessSong.database.DBHelper;
import com.drareria.guessSong.util.Util;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import device.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchFillsSongsClearsNewInstallAndOpensStartMenu() throws Exception {
		Activity init = AppHost.launch();

		assertTrue(init instanceof InitGame);
		assertTrue(new File(Setting.songs_folder).isDirectory());
		// 80 is the number of module-1 songs that initDatabase loads from the raw list.
		assertEquals(80, new DBHelper(init).getSongNumByModuleid(1));
		assertFalse(Util.isNewInstall(init));
		// InitGame moves on by itself, so the test polls for up to 5000 ms until it finishes.
		Intent next = AppHost.nextStarted(init, 5000);
		assertEquals(StartGame.class.getName(), next.getComponent().getClassName());
		assertTrue(init.isFinishing());
	}

	/**
	 * A thread counts when any frame of its current stack belongs to GIFView; each call takes a
	 * fresh snapshot.
	 */
	static Set<Thread> frameThreads() {
		Set<Thread> threads = new HashSet<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (Arrays.stream(thread.getStackTrace()).anyMatch(f -> f.getClassName().equals(GIFView.class.getName()))) {
				threads.add(thread);
			}
		}
		return threads;
	}

	@Test
	public void splashAnimationStopsWhenTheScreenCloses() throws Exception {
		// Threads left from earlier tests are removed later, so only the thread this activity
		// started is counted.
		Set<Thread> before = frameThreads();
		ActivityController<InitGame> init = Robolectric.buildActivity(InitGame.class).setup();
		// Gives the animation thread time to start before the second snapshot.
		Thread.sleep(200);
		Set<Thread> started = frameThreads();
		started.removeAll(before);
		assertEquals(1, started.size());

		init.destroy();
		Thread frames = started.iterator().next();
		// join waits at most 2 seconds, so a thread that never stops fails the assertion instead
		// of hanging the test.
		frames.join(2000);
		assertFalse(frames.isAlive());
	}

	@Test
	public void beginStartsPlayGameAndFinishesStartMenu() {
		StartGame start = Robolectric.setupActivity(StartGame.class);
		start.findViewById(R.id.btn_begin).performClick();

		assertEquals(PlayGame.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void introShowsTheRules() {
		StartGame start = Robolectric.setupActivity(StartGame.class);
		start.findViewById(R.id.btn_intro).performClick();

		// Takes the dialog Robolectric recorded last, which the Intro click opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(start.getString(R.string.intro), shadowOf(dialog).getMessage().toString());
	}
}
