/*
 * A plain mutable holder; Mp3CustomAdapter reads its title and artwork, and the Jamendo screen
 * hands its url to the player as a stream address.
 */
package downloadmusic.freesongs.bestappforandroiduser;

/**
 * One track of a search result: its id or stream address, its title and its artwork address.
 */
public class LatestSongs {

	private String url;
	private String title;
	private String image;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
