package com.drareria.guessSong.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.drareria.guessSong.network.Update;
import com.drareria.guessSong.network.UploadUserinfo;
import com.drareria.guessSong.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import device.AppHost;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	/**
	 * The download url the server returns; the update test expects it back as the data of the VIEW
	 * intent.
	 */
	static final String URL = "http://127.0.0.1/guessSong-9.0.apk";

	Context app;
	ByteArrayOutputStream records = new ByteArrayOutputStream();
	GameServer server;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	@After
	public void tearDown() {
		// Every test starts a server, so stopping it here frees the port for the next test.
		server.stop();
	}

	void startServer(String newest) throws Exception {
		// Only the port is taken from the property; the server always binds 127.0.0.1.
		int port = URI.create(System.getProperty("guess.server")).getPort();
		// The intro contains HTML, and the update test expects the dialog to show it without the
		// tags, as 修正了错误.
		server = GameServer.start(port, newest, URL, "修正了<b>错误</b>", new PrintStream(records, true, "UTF-8"));
	}

	/** Waits for the app's own request threads of that kind to end, then runs what they posted. */
	static void awaitThreads(Class<? extends Thread> kind) throws InterruptedException {
		// Only threads still alive are in the map; each matching thread is joined for at most 10
		// seconds.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (kind.isInstance(thread)) {
				thread.join(10000);
			}
		}
		// Runs the work the threads posted to the main thread, such as showing the update dialog.
		ShadowLooper.idleMainLooper();
	}

	List<String> takeRecords() throws Exception {
		// trim drops the final newline before splitting; with nothing recorded the list holds one
		// empty string.
		String[] lines = records.toString("UTF-8").trim().split("\n");
		// Clearing the buffer lets the next launch's records be checked on their own.
		records.reset();
		// Sorting removes the order in which the two upload threads happened to finish.
		Arrays.sort(lines);
		return Arrays.asList(lines);
	}

	@Test
	public void newerVersionShowsUpdateDialogAndOkOpensItsUrl() throws Exception {
		// The test relies on 9.0 being newer than the app's version name, so the server answers
		// with the url and intro.
		startServer("9.0");
		Util.initFileSystem();
		Util.initDatabase(app);
		// Starting PlayGame sets off the Update thread this test waits for.
		PlayGame game = PlayGameTest.begin();
		awaitThreads(Update.class);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("修正了错误", ((TextView) shadowOf(dialog).getView()).getText().toString().trim());
		// OK is expected to start a VIEW intent for the url from the game.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(URL, view.getDataString());
	}

	@Test
	public void currentVersionShowsNoDialog() throws Exception {
		// Same version: isOlder is false, so the server sends an empty body and no dialog appears.
		startServer(Util.getVersionName(app));
		Util.initFileSystem();
		Util.initDatabase(app);
		PlayGameTest.begin();
		awaitThreads(Update.class);

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void firstStartSendsNewInstallAndStartRecordsLaterStartsOnlyStart() throws Exception {
		startServer("1.0");
		// A fixed device id lets the printed records be compared exactly.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		String device = "log imei=860000000000001 machine=" + Build.MODEL;

		// The first launch sends a new-install record (typeid 1) and a start record (typeid 2);
		// after sorting, typeid=1 comes first.
		AppHost.launch();
		awaitThreads(UploadUserinfo.class);
		assertEquals(Arrays.asList(device + " typeid=1", device + " typeid=2"), takeRecords());

		// The install flag is cleared by now, so the second launch sends only a start record.
		AppHost.launch();
		awaitThreads(UploadUserinfo.class);
		assertEquals(Arrays.asList(device + " typeid=2"), takeRecords());
	}
}
