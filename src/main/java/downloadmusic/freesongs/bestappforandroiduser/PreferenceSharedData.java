/*
 * Stores the playlist as a JSON array of description strings under one key in a private
 * preferences file. addFavorite reads the whole list back through getFavorites, appends the new
 * entry and rewrites the array. Entries therefore keep the order they were added in, and
 * duplicates are kept.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The saved playlist: the entries' descriptions, in the order added, as a JSON array in
 * SharedPreferences.
 */
public class PreferenceSharedData {

	private static final String PREFS_NAME = "PRODUCT_APP";
	private static final String FAVORITES = "Product_Favorite";

	public void addFavorite(Context context, ProductModel product) {
		ArrayList<ProductModel> favorites = getFavorites(context);
		JSONArray saved = new JSONArray();
		// Null on the first add, which leaves only the new entry in the array.
		if (favorites != null)
			for (ProductModel favorite : favorites)
				saved.put(favorite.description);
		saved.put(product.description);
		// commit writes synchronously, so a getFavorites call right after sees the new entry.
		preferences(context).edit().putString(FAVORITES, saved.toString()).commit();
	}

	/** The saved entries, or null when nothing was ever saved. */
	public ArrayList<ProductModel> getFavorites(Context context) {
		// A missing key means nothing was saved; addFavorite always appends an entry, so it never
		// writes an empty array.
		String saved = preferences(context).getString(FAVORITES, null);
		if (saved == null)
			return null;
		ArrayList<ProductModel> favorites = new ArrayList<ProductModel>();
		try {
			JSONArray descriptions = new JSONArray(saved);
			for (int i = 0; i < descriptions.length(); i++)
				favorites.add(new ProductModel(descriptions.getString(i)));
		} catch (JSONException e) {
			// Saved text that does not parse is reported as an unchecked error rather than as an
			// empty list.
			throw new IllegalStateException(e);
		}
		return favorites;
	}

	private SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
