package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for the StartApp ad SDK: initialises nothing. */
public class StartAppSDK {

	public static void init(Context context, String developerId, String appId) {
	}
}
