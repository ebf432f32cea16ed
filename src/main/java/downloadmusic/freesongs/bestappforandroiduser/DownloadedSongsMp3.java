/*
 * Lists the .mp3 files found directly in the public Download folder and starts the player with the
 * tapped file's path. The file list and the adapter are filled in one loop, so a row's position is
 * also the index of its File.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import util.MediaPlayerPlay;

/**
 * Downloaded Songs: the .mp3 files of the public Download folder by name; a tap plays one.
 */
public class DownloadedSongsMp3 extends ListActivity {

	/**
	 * Kept in step with the adapter: entry i is the file whose name row i shows.
	 */
	ArrayList<File> songs = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayAdapter<String> names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		// listFiles returns null when the folder is missing or cannot be read; the list then stays
		// empty.
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
		if (files != null) {
			// Files sort by abstract pathname; all share one parent here, so rows come in name
			// order.
			Arrays.sort(files);
			for (File file : files) {
				// The suffix check is case-sensitive, so a file ending in ".MP3" is left out.
				if (file.getName().endsWith(".mp3")) {
					songs.add(file);
					names.add(file.getName());
				}
			}
		}
		setListAdapter(names);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, MediaPlayerPlay.class);
		intent.putExtra("option", "ismp3");
		intent.putExtra("song", songs.get(position).getPath());
		startActivity(intent);
	}
}
