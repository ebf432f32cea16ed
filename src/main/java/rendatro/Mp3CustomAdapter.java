/*
 * Binds each LatestSongs to a song_row view, reusing recycled rows. Artwork is decoded on the
 * shared AsyncTask pool and posted back to the view. The view's tag records the address last asked
 * for, so a late result meant for an earlier item is dropped. Button taps call back into the
 * owning CloudSearchActivity with the row's position.
 */
package rendatro;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import downloadmusic.freesongs.bestappforandroiduser.LatestSongs;
import downloadmusic.freesongs.bestappforandroiduser.R;

import java.net.URL;
import java.util.ArrayList;

/**
 * The search screen's rows: a track's artwork, fetched in the background, its title, a play button
 * and an add-to-playlist button, both handed to the screen with the row's position.
 */
public class Mp3CustomAdapter extends ArrayAdapter<LatestSongs> {

	/**
	 * Used both to inflate rows and to receive the play and add callbacks.
	 */
	private final CloudSearchActivity activity;

	public Mp3CustomAdapter(CloudSearchActivity activity, ArrayList<LatestSongs> songs, Resources res) {
		super(activity, R.layout.song_row, songs);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		if (row == null)
			row = LayoutInflater.from(activity).inflate(R.layout.song_row, parent, false);
		LatestSongs song = getItem(position);
		((TextView) row.findViewById(R.id.title)).setText(song.getTitle());
		final ImageView artwork = (ImageView) row.findViewById(R.id.image);
		final String image = song.getImage();
		// A recycled row shows only the artwork it asked for last.
		artwork.setImageDrawable(null);
		// Compared on the UI thread when the bitmap arrives.
		artwork.setTag(image);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					// An address that is malformed or cannot be reached throws here and is only
					// logged, so the row shows no artwork.
					final Bitmap bitmap = BitmapFactory.decodeStream(new URL(image).openStream());
					artwork.post(new Runnable() {
						public void run() {
							// For example, a row bound first to image X and then recycled for Y
							// carries tag Y, so X's late bitmap is ignored.
							if (image.equals(artwork.getTag()))
								artwork.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Listeners are replaced on every bind so that a recycled row reports its current
		// position.
		row.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.onPlayButtonClick(position);
			}
		});
		row.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.onPlayListClick(position);
			}
		});
		return row;
	}
}
