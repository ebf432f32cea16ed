/*
 * Prepares the player asynchronously from the intent's song extra. The button stays disabled until
 * onPrepared starts playback; after that, each tap toggles between pause and resume, chosen by
 * asking the player whether it is playing.
 */
package util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * The player: plays the "song" extra, a stream address or a file path, once it is prepared, with a
 * play/pause button; the player is released when the screen goes.
 */
public class MediaPlayerPlay extends Activity {

	MediaPlayer player = new MediaPlayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Button button = new Button(this);
		button.setText("Pause");
		// Disabled until the player is prepared, so a tap cannot reach start or pause before then.
		button.setEnabled(false);
		setContentView(button);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (player.isPlaying()) {
					player.pause();
					button.setText("Play");
				} else {
					player.start();
					button.setText("Pause");
				}
			}
		});
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				button.setEnabled(true);
			}
		});
		try {
			// If the player rejects the source, this throws; the toast shows and the button stays
			// disabled.
			player.setDataSource(getIntent().getStringExtra("song"));
			player.prepareAsync();
		} catch (Exception e) {
			Toast.makeText(this, "Song can not be Played", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Releasing here ends playback when the screen closes.
		player.release();
		super.onDestroy();
	}
}
