/*
 * Runs the Jamendo search screen end to end: an unmatched query, a matching one, saving row 2 to
 * the playlist and replaying it from MusicPlay, and playing row 0 directly.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import jamendosongsmusicbest.JamendoClassicSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class JamendoTest extends AppTest {

	@Test
	public void searchAddsAndPlaysJamendoTracks() throws Exception {
		final Activity screen = Robolectric.buildActivity(JamendoClassicSearchActivity.class).setup().get();
		search(screen, "zzz");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.notrack_imgview).getVisibility());
		search(screen, "love");
		assertEquals(Arrays.asList("Love Story", "Endless Love", "Lovely Day"), rowTitles(screen));
		ListView list = (ListView) screen.findViewById(R.id.list);
		list.getChildAt(2).findViewById(R.id.add).performClick();
		assertEquals("SONG IS ADDED TO PLAYLIST", ShadowToast.getTextOfLatestToast());
		Activity playlist = Robolectric.buildActivity(MusicPlay.class).setup().get();
		// The playlist's only entry replays the saved Jamendo stream address unchanged.
		assertEquals("https://api.jamendo.com/audio/106.mp3", MusicPlayTest.play(playlist, 0).getStringExtra("song"));
		list.getChildAt(0).findViewById(R.id.play).performClick();
		// No wait is needed here, because the Jamendo play handler starts the player at once.
		Intent player = shadowOf(screen).getNextStartedActivity();
		assertEquals("https://api.jamendo.com/audio/101.mp3", player.getStringExtra("song"));
		assertPlays(player);
	}
}
