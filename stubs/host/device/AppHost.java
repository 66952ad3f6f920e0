// Stand-in for the Android device, with Robolectric as its system: it starts the game server
// stand-in on the address that the guess.server property names, launches the manifest's launcher
// activity as the device would, follows it to the start menu and presses Begin for the first round.
// Start: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.drareria.guessSong.R;
import com.drareria.guessSong.ui.PlayGame;
import com.drareria.guessSong.ui.StartGame;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

	/** Starts the manifest's launcher activity as the device does. */
	public static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Waits until {@code from} has started the next activity and finished, from its own timer or thread. */
	public static Intent nextStarted(Activity from, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!from.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		return shadowOf(from).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		int port = URI.create(System.getProperty("guess.server")).getPort();
		GameServer server = GameServer.start(port, "1.1", "http://127.0.0.1:" + port + "/guessSong-1.1.apk",
				"新增歌曲和关卡", System.out);
		// the device's media player: Robolectric plays any song for 30 seconds
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		try {
			Activity init = launch();
			System.out.println("launched " + init.getClass().getName());
			Intent menu = nextStarted(init, 5000);
			StartGame start = Robolectric.buildActivity(StartGame.class, menu).setup().get();
			System.out.println("start menu: [" + text(start, R.id.btn_begin) + "] [" + text(start, R.id.btn_intro) + "]");
			start.findViewById(R.id.btn_begin).performClick();
			PlayGame game = Robolectric.buildActivity(PlayGame.class, shadowOf(start).getNextStartedActivity())
					.setup().get();
			System.out.println(text(game, R.id.tv_step) + ": [" + text(game, R.id.btn_item1) + "] ["
					+ text(game, R.id.btn_item2) + "] [" + text(game, R.id.btn_item3) + "] ["
					+ text(game, R.id.btn_item4) + "]");
		} finally {
			server.stop();
		}
	}
}
