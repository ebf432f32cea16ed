/*
 * Reuses the search screen, sets its address to the base API with an 80-track limit and no query,
 * and starts loading at once.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.os.Bundle;

import rendatro.CloudSearchActivity;

/**
 * Top Trends: the search screen opened with the API's track list, asked for with no query, already
 * loading.
 */
public class SongsPlay extends CloudSearchActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchurl = getResources().getString(R.string.base_api) + "&limit=80";
		new LoadingData().execute();
	}
}
