/*
 * An immutable holder of one saved description; PreferenceSharedData writes and reads back only
 * this field.
 */
package downloadmusic.freesongs.bestappforandroiduser;

/**
 * A saved playlist entry. Its description is the title and the id or stream address joined by
 * "spaceandroidstudio"; MusicPlay reads it back from toString().
 */
public class ProductModel {

	final String description;

	public ProductModel(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "Product [id=0,, description=" + description + "]";
	}
}
