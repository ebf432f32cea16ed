/*
 * Checks the home grid of MainActivity: six labelled cells in order and each tap starting its
 * screen. It also checks that an offline tap on Top Trends starts nothing and shows the offline
 * toast, and that back finishes the screen.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import jamendosongsmusicbest.JamendoClassicSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rendatro.CloudSearchActivity;

public class HomeScreenTest extends AppTest {

	@Test
	public void eachEntryOpensItsScreen() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Consumed first so that the next started activity comes from the grid.
		shadowOf(home).getNextStartedActivity(); // the account picker
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		String[] labels = { "Jamendo Music", "Soundcloud Music", "Top Trends", "Playlist", "Downloaded Songs", "More" };
		Class<?>[] screens = { JamendoClassicSearchActivity.class, CloudSearchActivity.class, SongsPlay.class,
				MusicPlay.class, DownloadedSongsMp3.class, ListActivityMp3.class };
		assertEquals(6, grid.getChildCount());
		for (int i = 0; i < 6; i++) {
			assertEquals(labels[i], grid.getItemAtPosition(i));
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		goOffline();
		// Position 2 is Top Trends; when offline it starts no activity.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Internet Connection is Not Available", ShadowToast.getTextOfLatestToast());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
