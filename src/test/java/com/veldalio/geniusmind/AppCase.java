package com.veldalio.geniusmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import inapp.IabHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// What the tests share: the app installed and signed, its screens opened as Android opens them,
// and every screen closed (so no game timer runs on) after each test.
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
	private final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void install() {
		// Installed apps are always signed, so the package gets a signature before every test.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0123abcd") };
	}

	@After
	public void close() {
		// Closed in Android's order: pause, stop, destroy.
		for (ActivityController<?> screen : opened)
			screen.pause().stop().destroy();
		// answerPaid is static, so it is reset here; otherwise one paid test would make every
		// later purchase paid.
		IabHelper.answerPaid = false;
		PreferenceManager.musicManager = null; // the next test is a new start of the app
	}

	<T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the screen through create, start and resume, as Android would on opening
		// it.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		opened.add(screen);
		return screen.get();
	}

	<T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(app, type));
	}

	// Opens the screen that the app asked to start last, which must be of this type.
	<T extends Activity> T follow(Class<T> type) {
		Intent next = started();
		// Compares class names so that a wrong target fails here rather than opening the wrong
		// screen.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	// A device with no store app: only a browser opens this web link. Returns its address.
	Uri onlyABrowserOpens(String link) {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With this set, an intent no activity resolves makes startActivity fail, so the app must
		// fall back to the web link.
		shadowOf(app).checkActivities(true);
		return web.getData();
	}

	Intent started() {
		// Takes the most recently started intent off Robolectric's list, or gives null when there
		// is none.
		return shadowOf(app).getNextStartedActivity();
	}

	// Sends the text chooser that the app started last; returns the text it shares.
	String sharedText() {
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}

	int hints() {
		// Gives -1 when "hint" was never written, which keeps a missing key apart from zero hints.
		return prefs.getInt("hint", -1);
	}

	// A tap a person makes: well after the last one, so no screen takes it for a double tap.
	static void tap(View view) {
		// Moves the device clock on 1100 ms, more than a second past any earlier tap.
		SystemClock.sleep(1100);
		view.performClick();
	}

	static void tap(Activity screen, int id) {
		tap(screen.findViewById(id));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static Dialog popup() {
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup != null && popup.isShowing());
		return popup;
	}

	static String popupText() {
		Dialog popup = ShadowDialog.getLatestDialog();
		// Gives "" when no popup shows, so waitFor can poll this before one opens.
		return popup != null && popup.isShowing() ? ((TextView) popup.findViewById(R.id.txtmsg)).getText().toString() : "";
	}

	static void tapInPopup(int id) {
		popup().findViewById(id).performClick();
	}

	// Waits, in real time, for a game's timer to bring the screen to this state.
	static void waitFor(BooleanSupplier state) throws InterruptedException {
		// Up to 150 rounds of 20 ms, about 3 s of real time, before the final check fails.
		for (int i = 0; i < 150 && !state.getAsBoolean(); i++) {
			Thread.sleep(20);
			// Runs what the timer posted to the main looper in the meantime.
			idle();
		}
		assertTrue(state.getAsBoolean());
	}
}
