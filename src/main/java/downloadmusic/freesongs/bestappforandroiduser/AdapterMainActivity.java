/*
 * Shows each label of the given array as a plain one-line text cell, one cell per entry, keeping
 * the array's order.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The home grid: one cell a label, in the order given.
 */
public class AdapterMainActivity extends ArrayAdapter<String> {

	public AdapterMainActivity(Context context, String[] labels) {
		super(context, android.R.layout.simple_list_item_1, labels);
	}
}
