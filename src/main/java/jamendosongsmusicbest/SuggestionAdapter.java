/*
 * Backs an autocomplete dropdown. The filter runs a ten-result track search for the typed text on
 * the filter's worker thread and waits for it to finish. It then hands the names to
 * publishResults, which replaces the adapter's contents on the UI thread.
 */
package jamendosongsmusicbest;

import android.content.Context;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import downloadmusic.freesongs.bestappforandroiduser.HandleJSONFree;
import downloadmusic.freesongs.bestappforandroiduser.R;

import java.util.List;

/**
 * Suggestions for the search box: the titles that the track search returns for the text typed so
 * far.
 */
public class SuggestionAdapter extends ArrayAdapter<String> {

	private final String baseApi;

	public SuggestionAdapter(Context context, String text) {
		super(context, android.R.layout.simple_dropdown_item_1line);
		baseApi = context.getResources().getString(R.string.base_api);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence text) {
				FilterResults results = new FilterResults();
				// A null constraint leaves the results empty, which clears the dropdown.
				if (text != null) {
					// The text is URI-encoded, so spaces or ampersands cannot break the query;
					// typing "lo" adds "&q=lo&limit=10" to the base address.
					HandleJSONFree search = new HandleJSONFree(baseApi + "&q=" + Uri.encode(text.toString()) + "&limit=10");
					search.fetchSongJSON();
					while (search.parsingComplete);
					results.values = search.get_names();
					results.count = search.getCountValue();
				}
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence text, FilterResults results) {
				clear();
				// values stays null for a null constraint, and the list is then left cleared.
				if (results.values != null)
					addAll((List<String>) results.values);
			}
		};
	}
}
