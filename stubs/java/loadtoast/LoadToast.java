package loadtoast;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small working replacement of the LoadToast library: a text beside a spinning progress, laid over
 * the activity's content at the top centre, moved down by setTranslationY; success() takes it away.
 */
public class LoadToast {

	private final Activity activity;
	private final LinearLayout view;
	private final ProgressBar progress;
	private final TextView text;

	public LoadToast(Activity activity) {
		this.activity = activity;
		view = new LinearLayout(activity);
		view.setGravity(Gravity.CENTER_VERTICAL);
		progress = new ProgressBar(activity);
		text = new TextView(activity);
		view.addView(progress);
		view.addView(text);
	}

	public LoadToast setText(String message) {
		text.setText(message);
		return this;
	}

	public LoadToast setTranslationY(int pixels) {
		view.setTranslationY(pixels);
		return this;
	}

	public LoadToast setTextColor(int color) {
		text.setTextColor(color);
		return this;
	}

	public LoadToast setBackgroundColor(int color) {
		view.setBackgroundColor(color);
		return this;
	}

	public LoadToast setProgressColor(int color) {
		progress.setIndeterminateTintList(ColorStateList.valueOf(color));
		return this;
	}

	public LoadToast show() {
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		return this;
	}

	/**
	 * Removes the view at once here, whereas the LoadToast library first turns the spinner into a
	 * success mark and then animates the toast away.
	 */
	public void success() {
		((ViewGroup) view.getParent()).removeView(view);
	}
}
