/*
 * Shows saved playlist entries with the stock one-line layout and replaces each row's text with
 * the title part of its description.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The playlist's rows: each saved song by its title, the part of its description before
 * "spaceandroidstudio".
 */
public class ProductAdapter extends ArrayAdapter<ProductModel> {

	public ProductAdapter(Context context, List<ProductModel> products) {
		super(context, android.R.layout.simple_list_item_1, products);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The stock layout's root view is a TextView, so the cast holds.
		TextView row = (TextView) super.getView(position, convertView, parent);
		// split takes a regex, but the separator has no special characters; for example "Title
		// Aspaceandroidstudio123" shows as "Title A".
		row.setText(getItem(position).description.split("spaceandroidstudio")[0]);
		return row;
	}
}
