/*
 * Rewrites the search address for Jamendo before the inherited load runs, and plays a row by
 * passing its stored address straight to the player.
 */
package jamendosongsmusicbest;

import android.content.Intent;

import downloadmusic.freesongs.bestappforandroiduser.R;

import rendatro.CloudSearchActivity;

import util.MediaPlayerPlay;

/**
 * The search screen on Jamendo's tracks: the query typed goes to Jamendo's API, whose stream
 * addresses are saved and played as they are.
 */
public class JamendoClassicSearchActivity extends CloudSearchActivity {

	/**
	 * For example, a searchurl ending in "&q=love&limit=80" becomes the Jamendo address followed
	 * by "&search=love&limit=80", since everything after "&q=" is carried over.
	 */
	@Override
	public void getListData() {
		// The search box built "<SoundCloud address>&q=<query>&limit=80"; the same query and limit
		// go to Jamendo.
		searchurl = getResources().getString(R.string.jamendo_api) + "&search=" + searchurl.substring(searchurl.indexOf("&q=") + 3);
		super.getListData();
	}

	@Override
	public void onPlayButtonClick(int mPosition) {
		// When offline the inherited handler runs instead, and no player is started here.
		if (!isConnected()) {
			// Shows the offline toast.
			super.onPlayButtonClick(mPosition);
			return;
		}
		Intent intent = new Intent(this, MediaPlayerPlay.class);
		intent.putExtra("option", "ismp3");
		// Here the row's url is already a playable stream address, so it is passed unchanged.
		intent.putExtra("song", CustomListViewValuesArr.get(mPosition).getUrl());
		startActivity(intent);
	}
}
