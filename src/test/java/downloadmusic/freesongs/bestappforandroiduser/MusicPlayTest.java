/*
 * Tests the playlist screen MusicPlay. It covers the empty-playlist toast, saved rows shown by
 * title and played through the player intent, and the offline toast on a tap. It also checks the
 * action-bar menu opening its three links, or reporting a missing store app or no connection. The
 * static helpers are also used by JamendoTest.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class MusicPlayTest extends AppTest {

	@Test
	public void emptyPlaylistSaysSo() {
		Activity playlist = Robolectric.buildActivity(MusicPlay.class).setup().get();
		assertEquals("PLAYLIST EMPTY", ShadowToast.getTextOfLatestToast());
		// With nothing saved, the list gets no adapter.
		assertNull(((ListView) playlist.findViewById(R.id.list_product)).getAdapter());
	}

	@Test
	public void savedSongsAreListedAndPlayed() throws Exception {
		Activity playlist = savedSongsScreen();
		ListView list = (ListView) playlist.findViewById(R.id.list_product);
		assertEquals("Title A", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("Title B", ((TextView) list.getChildAt(1)).getText().toString());
		Intent player = play(playlist, 0);
		// The saved id 123 is played as a SoundCloud stream address.
		assertEquals("https://api.soundcloud.com/tracks/123/stream?client_id=YOUR_SOUNDCLOUD_CLIENT_ID", player.getStringExtra("song"));
		assertEquals("ismp3", player.getStringExtra("option"));
		goOffline();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("Internet Connection is Not Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuOpensTheLinks() {
		Activity playlist = savedSongsScreen();
		// The expected addresses match the links in ListActivityMp3, in the same order.
		assertEquals("market://details?id=downloadmusic.freesongs.bestappforandroiduser", openMenu(playlist, R.id.two).getDataString());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", openMenu(playlist, R.id.three).getDataString());
		assertEquals("http://privacy-policy.example/p/mp3-songs-free-privacy-policy.html", openMenu(playlist, R.id.four).getDataString());
		// checkActivities makes startActivity throw when nothing resolves the intent, so the store
		// link fails and the toast appears.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(openMenu(playlist, R.id.two));
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
		goOffline();
		// When offline the menu item starts nothing.
		assertNull(openMenu(playlist, R.id.three));
		assertEquals("Internet Connection is Not Available", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Saves two entries before building the screen, since the screen reads the playlist when it is
	 * created.
	 */
	static Activity savedSongsScreen() {
		PreferenceSharedData playlist = new PreferenceSharedData();
		playlist.addFavorite(RuntimeEnvironment.getApplication(), new ProductModel("Title Aspaceandroidstudio123"));
		playlist.addFavorite(RuntimeEnvironment.getApplication(), new ProductModel("Title Bspaceandroidstudio456"));
		return Robolectric.buildActivity(MusicPlay.class).setup().get();
	}

	/** Taps the playlist's row and returns the player intent it starts. */
	static Intent play(final Activity playlist, int row) throws InterruptedException {
		ListView list = (ListView) playlist.findViewById(R.id.list_product);
		list.performItemClick(list.getChildAt(row), row, row);
		// Polls for the started activity rather than expecting it straight after the tap.
		waitUntil(() -> shadowOf(playlist).peekNextStartedActivity() != null);
		return shadowOf(playlist).getNextStartedActivity();
	}

	/** Taps the action-bar button, then the menu item, and returns what that starts. */
	static Intent openMenu(Activity playlist, int item) {
		playlist.getActionBar().getCustomView().findViewById(R.id.whitebuton).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// Calls the popup's listener directly with the item, as a tap on it would.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
		return shadowOf(playlist).getNextStartedActivity();
	}
}
