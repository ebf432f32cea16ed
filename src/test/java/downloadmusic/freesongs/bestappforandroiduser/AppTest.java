/*
 * A shared base for the Robolectric tests. It starts StandInServer before every test and offers
 * helpers that drive the UI and poll. waitUntil is the core helper: background threads do the
 * network work while it repeatedly idles the paused main looper, so posted results and AsyncTask
 * callbacks are delivered. search, waitForList and assertPlays build on it, and goOffline removes
 * the active network so the screens' connection checks fail.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

import util.MediaPlayerPlay;

/** What the app's tests share: the stand-in server, waiting for background work, going offline. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() throws Exception {
		StandInServer.start();
	}

	/** Runs the main looper while background work goes on, until done holds or 10 s have passed. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// 400 rounds of 25 ms cap the wait at about 10 s; on timeout it returns without error and
		// leaves the caller's assertion to fail.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			// Idling runs queued main-thread work, such as bitmap posts and AsyncTask results.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Types the query into the search screen's box, taps search and waits until the loading toast is gone. */
	static void search(Activity screen, String query) throws InterruptedException {
		View bar = screen.getActionBar().getCustomView();
		((TextView) bar.findViewById(R.id.autoComplete)).setText(query);
		bar.findViewById(R.id.search).performClick();
		waitForList(screen);
	}

	static void waitForList(Activity screen) throws InterruptedException {
		final ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		waitUntil(() -> content.getChildCount() == 1);
	}

	/** The titles of the rows that the list shows. */
	static List<String> rowTitles(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
		return titles;
	}

	/** Opens the player with the intent, as the device would play its song, and checks that it plays. */
	static void assertPlays(Intent intent) {
		// Registers the song's address with a 1000 ms duration and no preparation delay, so
		// prepareAsync completes on the next idle.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("song")), new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity player = Robolectric.buildActivity(MediaPlayerPlay.class, intent).setup().get();
		// Runs the queued prepare callback, which starts playback and enables the button.
		shadowOf(Looper.getMainLooper()).idle();
		Button playPause = (Button) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(playPause.isEnabled());
		playPause.performClick();
		// A tap while playing pauses the player and turns the label to Play.
		assertEquals("Play", playPause.getText().toString());
	}

	static void goOffline() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network, the screens' isConnected checks return false.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
