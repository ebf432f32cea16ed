/*
 * Fetches one track-search address on its own thread and fills three parallel lists with each
 * track's name, id or stream address, and artwork. A caller starts fetchSongJSON, polls
 * parsingComplete until it turns false, then reads the lists. The flag is volatile so that the
 * poll sees the worker's final write.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a track search on a background thread: SoundCloud's JSON array of tracks (title, id,
 * artwork_url) or Jamendo's object whose results hold name, audio and image. The three lists stay
 * in step; parsingComplete turns false once the read is over, also when it failed.
 */
public class HandleJSONFree {

	private final String urlString;
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<String> urls = new ArrayList<String>();
	private final ArrayList<String> images = new ArrayList<String>();
	/**
	 * Starts true and is only ever set to false, at the end of the worker's run, so one instance
	 * serves a single fetch.
	 */
	public volatile boolean parsingComplete = true;

	public HandleJSONFree(String url) {
		urlString = url;
	}

	public int getCountValue() {
		return names.size();
	}

	public ArrayList<String> get_names() {
		return names;
	}

	/** The tracks' ids as text, or for Jamendo their stream addresses. */
	public ArrayList<String> Listurls() {
		return urls;
	}

	public ArrayList<String> get_images() {
		return images;
	}

	public void fetchSongJSON() {
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(urlString).openStream();
					// The "\\A" delimiter makes next() return the whole stream as one token.
					String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
					in.close();
					// A leading brace marks Jamendo's wrapper object; any other text is parsed as
					// SoundCloud's bare array.
					boolean jamendo = text.startsWith("{");
					JSONArray tracks = jamendo ? new JSONObject(text).getJSONArray("results") : new JSONArray(text);
					for (int i = 0; i < tracks.length(); i++) {
						JSONObject track = tracks.getJSONObject(i);
						// getString throws when a name or address is missing; tracks read before
						// that one stay in the lists and later ones are dropped.
						String name = track.getString(jamendo ? "name" : "title");
						String url = track.getString(jamendo ? "audio" : "id");
						// optString does not throw on a missing artwork field, so such a track is
						// still listed.
						String image = track.optString(jamendo ? "image" : "artwork_url");
						names.add(name);
						urls.add(url);
						images.add(image);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached after success and after any caught exception, so a failed read still
				// ends the caller's wait.
				parsingComplete = false;
			}
		}).start();
	}
}
