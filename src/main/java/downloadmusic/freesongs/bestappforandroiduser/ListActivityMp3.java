/*
 * Shows three fixed link entries and, on a tap, opens the matching address with ACTION_VIEW once a
 * connection check passes. The row position indexes both ENTRIES and the links array, so the two
 * must keep the same order and length.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * More: the same links as the playlist screen's menu, each opened only when connected.
 */
public class ListActivityMp3 extends ListActivity {

	/**
	 * Order must match the links in onListItemClick: position 0 rates the app, 1 lists more apps
	 * and 2 opens the privacy page.
	 */
	static final String[] ENTRIES = { "Rate App", "More Apps", "Privacy Policy" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ENTRIES));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// When offline the tap shows a centred toast and starts nothing.
		if (!isConnected()) {
			Toast toast = Toast.makeText(this, "Internet Connection is Not Available", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		// Built on each tap because the first link needs getPackageName.
		String[] links = { "market://details?id=" + getPackageName(),
				"https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				"http://privacy-policy.example/p/mp3-songs-free-privacy-policy.html" };
		try {
			// Throws ActivityNotFoundException when no installed app handles the address, for
			// example a store link on a device without a store app.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[position])));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * True only when an active network exists and reports itself connected; having no active
	 * network counts as offline.
	 */
	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
