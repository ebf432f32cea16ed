package com.startapp.android.publish.splash;

/** Stand-in for the StartApp ad SDK's splash settings: kept for nothing, as no splash shows. */
public class SplashConfig {

	public enum Theme { GLOOMY }

	public enum MinSplashTime { SHORT }

	public enum MaxAdDisplayTime { SHORT }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setMinSplashTime(MinSplashTime time) {
		return this;
	}

	public SplashConfig setMaxAdDisplayTime(MaxAdDisplayTime time) {
		return this;
	}
}
