package com.google.android.gms.plus;

/** Stand-in for Google+ sign-in: the API and scope are names only. */
public class Plus {

	public static final Object API = "Plus.API";

	public static final Object SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
}
