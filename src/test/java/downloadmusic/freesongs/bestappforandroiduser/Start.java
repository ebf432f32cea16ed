/*
 * Builds MainActivity with a full Robolectric setup and prints the app name and each grid item,
 * one per line. It asserts nothing, so it fails only if creation, the cast or the grid lookup
 * throws.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: launches MainActivity, the launcher activity, with the stand-in server up and prints the home screen. */
public class Start extends AppTest {

	@Test
	public void start() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		System.out.println(home.getString(R.string.app_name) + " home screen:");
		for (int i = 0; i < grid.getCount(); i++)
			System.out.println("  " + grid.getItemAtPosition(i));
	}
}
