package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' listener: never called, as no ad loads. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
