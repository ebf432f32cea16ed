/*
 * Robolectric tests for three list screens, built on helpers inherited from AppTest. SongsPlay
 * must list seven fixed titles in a fixed order. DownloadedSongsMp3 must list only the .mp3 files
 * in the public Downloads folder and start a player for the tapped one. ListActivityMp3 must open
 * one fixed link for each of its three entries, and show a toast instead once offline. Each test
 * builds its activity fresh with setup(), so a screen only sees the files and connection state
 * present when it is created.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OtherScreensTest extends AppTest {

	@Test
	public void topTrendsListsTheCatalogue() throws Exception {
		Activity screen = Robolectric.buildActivity(SongsPlay.class).setup().get();
		waitForList(screen);
		// assertEquals on two lists also compares order, so a change in how the rows are ordered
		// fails here just as a missing title would.
		assertEquals(Arrays.asList("Love Story", "Hello World", "Endless Love", "Summer Nights", "Hello World Again", "Lovely Day",
				"Midnight Drive"), rowTitles(screen));
	}

	@Test
	public void downloadedSongsListsTheMp3Files() throws Exception {
		// Before any file is written, a freshly built screen is expected to show no rows.
		assertEquals(0, Robolectric.buildActivity(DownloadedSongsMp3.class).setup().get().getListAdapter().getCount());
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
		// notes.txt must be filtered out, and the test expects a.mp3 as the first row although
		// b.mp3 is written first.
		for (String name : new String[] { "b.mp3", "notes.txt", "a.mp3" })
			new File(downloads, name).createNewFile();
		// A second instance is built because the first one read the folder while it was still
		// empty.
		ListActivity screen = Robolectric.buildActivity(DownloadedSongsMp3.class).setup().get();
		assertEquals(2, screen.getListAdapter().getCount());
		assertEquals("a.mp3", screen.getListAdapter().getItem(0));
		ListView list = screen.getListView();
		// Position 1 is the second row, b.mp3, so the started intent must carry that file's full
		// path under the "song" extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent player = shadowOf(screen).getNextStartedActivity();
		assertEquals(new File(downloads, "b.mp3").getPath(), player.getStringExtra("song"));
		assertPlays(player);
	}

	@Test
	public void moreOpensItsLinks() {
		ListActivity more = Robolectric.buildActivity(ListActivityMp3.class).setup().get();
		ListView list = more.getListView();
		String[] links = { "market://details?id=downloadmusic.freesongs.bestappforandroiduser",
				"https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				"http://privacy-policy.example/p/mp3-songs-free-privacy-policy.html" };
		String[] entries = { "Rate App", "More Apps", "Privacy Policy" };
		// getNextStartedActivity pops the oldest unread intent, so each tap must start exactly one
		// activity, or every later link comparison shifts by one.
		for (int i = 0; i < 3; i++) {
			assertEquals(entries[i], list.getItemAtPosition(i));
			list.performItemClick(list.getChildAt(i), i, i);
			assertEquals(links[i], shadowOf(more).getNextStartedActivity().getDataString());
		}
		// Only after the three online taps is the connection dropped, so tapping Rate App again
		// must give the toast rather than its link.
		goOffline();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("Internet Connection is Not Available", ShadowToast.getTextOfLatestToast());
	}
}
