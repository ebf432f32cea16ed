package appautoupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small working replacement of the auto-update library: reads the app's version from its store
 * page on a background thread and, when it is newer than the installed one, posts through the
 * Handler a dialog whose button opens the store. A failed or unreadable answer shows nothing.
 */
public class RunnableUpdate {

	private final Context context;
	private final Handler handler;
	private boolean force;

	public RunnableUpdate(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** With true, the dialog can't be cancelled. */
	public RunnableUpdate force(boolean force) {
		this.force = force;
		return this;
	}

	public void start() {
		final String pkg = context.getPackageName();
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL("https://play.google.com/store/apps/details?id=" + pkg).openStream();
					String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
					in.close();
					Matcher version = Pattern.compile("softwareVersion\">\\s*([^<\\s]+)").matcher(page);
					String installed = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
					if (version.find() && isNewer(version.group(1), installed)) {
						handler.post(new Runnable() {
							public void run() {
								showDialog(pkg);
							}
						});
					}
				} catch (Exception e) {
					// No readable answer from the store: no dialog.
				}
			}
		}, "RunnableUpdate").start();
	}

	/** Compares dotted version numbers part by part; a missing part counts as 0. */
	static boolean isNewer(String store, String installed) {
		String[] a = store.split("\\."), b = installed.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y)
				return x > y;
		}
		return false;
	}

	private void showDialog(final String pkg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Update available")
				.setMessage("A new version of this app is available.").setCancelable(!force)
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
					}
				});
		if (!force)
			builder.setNegativeButton("Later", null);
		builder.show();
	}
}
