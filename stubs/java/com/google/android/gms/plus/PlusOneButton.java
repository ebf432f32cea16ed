package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for the Google +1 button: shows "+1" and keeps the page it was given; a tap does nothing. */
public class PlusOneButton extends Button {

	public String url;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
	}

	/**
	 * requestCode is dropped here, whereas the real button starts its +1 activity with it.
	 */
	public void initialize(String url, int requestCode) {
		this.url = url;
	}
}
