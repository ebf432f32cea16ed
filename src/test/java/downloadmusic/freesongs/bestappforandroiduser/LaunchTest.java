/*
 * Covers MainActivity's start-up work against StandInServer: the account picker and one-time
 * registration, a cancelled or offline launch, the forced update when the store reports a newer
 * version, and the +1 button. The tests share default SharedPreferences, where registration leaves
 * "accountvalue", and the server's storeVersions map, which @After empties.
 */
package downloadmusic.freesongs.bestappforandroiduser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.plus.PlusOneButton;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class LaunchTest extends AppTest {

	static final String PACKAGE = "downloadmusic.freesongs.bestappforandroiduser";
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@After
	public void forgetStoreVersion() {
		// Emptied so that a later test sees no store version.
		StandInServer.storeVersions.clear();
	}

	/** Launches MainActivity and answers its account picker, if it asks, with the account, or cancels it when null. */
	static IntentForResult launchAndPick(String account) {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
		// A null picker means the launch did not ask for an account, for example when one is
		// already registered.
		if (picker != null)
			shadowOf(home).receiveResult(picker.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
					new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
		return picker;
	}

	@Test
	public void firstLaunchRegistersThePickedAccountOnce() throws Exception {
		// Holds the server's registration reply until countDown, showing that the screen carries
		// on meanwhile.
		StandInServer.registrationHeld = new CountDownLatch(1);
		// Request code 4 is the one the account picker is started with.
		assertEquals(4, launchAndPick("a@example.org").requestCode);
		assertNull(preferences.getString("accountvalue", null)); // the screen goes on while the server answers
		StandInServer.registrationHeld.countDown();
		awaitRegistration();
		assertEquals("Register Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("account", preferences.getString("accountvalue", null));
		// Now registered, so a relaunch asks for no account.
		assertNull(launchAndPick("a@example.org"));
		preferences.edit().clear().commit(); // a fresh install
		ShadowToast.reset();
		launchAndPick("a@example.org");
		awaitRegistration();
		assertEquals("account", preferences.getString("accountvalue", null));
		// After the preferences are cleared the picker shows again and registration succeeds, but
		// this time no toast is shown.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void cancelledOrOfflineLaunchRegistersNothing() throws Exception {
		launchAndPick(null);
		assertNull(preferences.getString("accountvalue", null));
		// Cancelling stores nothing, so the next launch asks again.
		assertEquals(4, launchAndPick(null).requestCode);
		StandInServer.storeVersions.put(PACKAGE, "2.0");
		goOffline();
		// When offline no picker is started, and the newer store version brings no dialog.
		assertNull(launchAndPick(null));
		awaitUpdateCheck();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newerStoreVersionForcesTheUpdate() throws Exception {
		preferences.edit().putString("accountvalue", "account").commit();
		// A store version of 1.0 brings no dialog; 1.1 does.
		StandInServer.storeVersions.put(PACKAGE, "1.0");
		Robolectric.buildActivity(MainActivity.class).setup();
		awaitUpdateCheck();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		StandInServer.storeVersions.put(PACKAGE, "1.1");
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		awaitUpdateCheck();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Back does not dismiss the dialog, so the update cannot be skipped that way.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's started intent is recorded once the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + PACKAGE, shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void resumeInitialisesThePlusOneButton() {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// After resume, the +1 button holds the app's store page address.
		assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, ((PlusOneButton) home.findViewById(R.id.plus_one_button)).url);
	}

	void awaitRegistration() throws InterruptedException {
		// Polls for the key that registration writes, then idles so its toast is shown.
		waitUntil(() -> preferences.contains("accountvalue"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void awaitUpdateCheck() throws InterruptedException {
		// Joins each thread named RunnableUpdate for up to 5 s, then idles so any dialog it posted
		// appears; with no such thread it only idles.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("RunnableUpdate"))
				thread.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
