/*
 * Drives the SoundCloud search screen against the server started in AppTest. It covers listed
 * titles and artwork, empty and unmatched searches, a search repeated after a load, suggestions,
 * saving to the playlist, playing, and a failed read in HandleJSONFree. Each test gets a freshly
 * built screen.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import rendatro.CloudSearchActivity;

public class CloudSearchTest extends AppTest {

	CloudSearchActivity screen = Robolectric.buildActivity(CloudSearchActivity.class).setup().get();

	@Test
	public void searchListsMatchingTracksWithArtwork() throws Exception {
		search(screen, "love");
		assertEquals(Arrays.asList("Love Story", "Endless Love", "Lovely Day"), rowTitles(screen));
		final ImageView artwork = (ImageView) ((ListView) screen.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.image);
		// The artwork arrives from the thread pool, so the test polls before it asserts.
		waitUntil(() -> artwork.getDrawable() != null);
		assertNotNull(artwork.getDrawable());
		// A second search must replace the rows, not add to them.
		search(screen, "hello world");
		assertEquals(Arrays.asList("Hello World", "Hello World Again"), rowTitles(screen));
	}

	@Test
	public void noMatchEmptyBoxAndOfflineAreReported() throws Exception {
		search(screen, "zzz");
		// An unmatched query shows the no-track image.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.notrack_imgview).getVisibility());
		search(screen, "");
		assertEquals("Search can not be Empty", ShadowToast.getTextOfLatestToast());
		goOffline();
		search(screen, "love");
		assertEquals("Internet Connection is Not Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecondSearchOrALostConnectionLeavesTheListWhole() throws Exception {
		search(screen, "love");
		ListView list = (ListView) screen.findViewById(R.id.list);
		View searchButton = screen.getActionBar().getCustomView().findViewById(R.id.search);
		// Each load runs on its own thread before the main looper goes on.
		Executor otherThread = task -> {
			Thread load = new Thread(task);
			load.start();
			try {
				load.join();
			} catch (InterruptedException e) {
			}
		};
		ShadowPausedAsyncTask.overrideExecutor(otherThread);
		searchButton.performClick();
		// Checked before the looper runs: the list's count and its adapter's count must still
		// agree.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		waitForList(screen);
		// This executor drops the network just as the load starts, so the load itself meets no
		// connection.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			goOffline();
			otherThread.execute(task);
		});
		searchButton.performClick();
		waitForList(screen);
		assertEquals("Internet Connection is Not Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typingSuggestsMatchingTitles() throws Exception {
		final AutoCompleteTextView box = (AutoCompleteTextView) screen.getActionBar().getCustomView().findViewById(R.id.autoComplete);
		box.requestFocus();
		box.setText("lo");
		// Suggestions are filtered on a worker thread, so the test polls.
		waitUntil(() -> box.getAdapter().getCount() > 0);
		assertEquals("Love Story", box.getAdapter().getItem(0));
		// Five suggestions come back for "lo", within the ten the adapter asks for.
		assertEquals(5, box.getAdapter().getCount());
	}

	@Test
	public void addButtonSavesEachTrackToThePlaylist() throws Exception {
		search(screen, "love");
		ListView list = (ListView) screen.findViewById(R.id.list);
		list.getChildAt(0).findViewById(R.id.add).performClick();
		assertEquals("SONG IS ADDED TO PLAYLIST", ShadowToast.getTextOfLatestToast());
		list.getChildAt(1).findViewById(R.id.add).performClick();
		// Each description is the title, then "spaceandroidstudio", then the track id, in the
		// order added; row 0 gives Love Story with id 101.
		assertEquals("[Product [id=0,, description=Love Storyspaceandroidstudio101], Product [id=0,, description=Endless Lovespaceandroidstudio103]]",
				new PreferenceSharedData().getFavorites(screen).toString());
	}

	@Test
	public void playButtonStreamsTheTrack() throws Exception {
		search(screen, "love");
		((ListView) screen.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.play).performClick();
		waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent player = shadowOf(screen).getNextStartedActivity();
		// The played address is built from row 1's id, 103.
		assertEquals("https://api.soundcloud.com/tracks/103/stream?client_id=YOUR_SOUNDCLOUD_CLIENT_ID", player.getStringExtra("song"));
		assertPlays(player);
	}

	@Test
	public void failedReadEndsWithNoTracks() throws Exception {
		// A read of an address the server does not serve still clears the flag and leaves no
		// tracks.
		final HandleJSONFree read = new HandleJSONFree("https://api.soundcloud.com/missing");
		read.fetchSongJSON();
		waitUntil(() -> !read.parsingComplete);
		assertEquals(0, read.getCountValue());
	}
}
