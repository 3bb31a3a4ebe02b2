/*
 * Checks the settings screen and the screens it leads to: resetting saved scores, the sound switch
 * and its effect on clicks and popups, the feedback mail, rating, help, about and the more-apps
 * list. Sounds are checked through the shadow of MusicManager's sound pool.
 */
package com.veldalio.geniusmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppCase {

	private SettingScreen settings() {
		Dashboard dash = open(Dashboard.class);
		tap(dash, R.id.dashSetting);
		return follow(SettingScreen.class);
	}

	private boolean shows(View button, int drawable) {
		// Compares drawables by their constant state, which two loads of the same resource share.
		return button.getBackground().getConstantState() == app.getDrawable(drawable).getConstantState();
	}

	@Test
	public void resetRemovesBothGamesBestsAndTotals() {
		prefs.edit().putInt("userScore", 9).putInt("userScoreABC", 4).putString("intDataArr", "[]")
				.putString("ABCDataArr", "[]").commit();
		SettingScreen settings = settings();

		tap(settings, R.id.btn_reset);
		// Reset removes the score keys rather than writing zeros, and leaves the hints at 10.
		assertFalse(prefs.contains("userScore") || prefs.contains("userScoreABC"));
		assertFalse(prefs.contains("intDataArr") || prefs.contains("ABCDataArr"));
		assertEquals(10, hints());
		assertEquals("Reset Successfully!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soundOffSilencesClicksAndPopupsAndLastsAcrossStarts() {
		SettingScreen settings = settings();
		View sound = settings.findViewById(R.id.btn_sound);
		ShadowSoundPool pool = shadowOf(MusicManager.spool);
		assertTrue(shows(sound, R.drawable.soundon));
		// Opening settings played the popup sound, because sound is on until turned off.
		assertTrue(pool.wasResourcePlayed(R.raw.popup));

		tap(sound);
		// The tap that turns sound off still plays its click.
		assertTrue(pool.wasResourcePlayed(R.raw.click));
		assertTrue(shows(sound, R.drawable.soundoff));
		pool.clearPlayed();
		// With sound off, the main-screen taps below must make neither a click nor a popup sound.
		Dashboard dash = open(Dashboard.class);
		tap(dash, R.id.DashShareBtn);
		tap(dash, R.id.btnhighScore);
		assertFalse(pool.wasResourcePlayed(R.raw.click));
		assertFalse(pool.wasResourcePlayed(R.raw.popup));

		// Clearing the MusicManager makes the next screen start as a fresh app, so the sound
		// choice has to come back from saved preferences.
		PreferenceManager.musicManager = null; // the app starts again
		SettingScreen again = open(SettingScreen.class);
		assertTrue(shows(again.findViewById(R.id.btn_sound), R.drawable.soundoff));
		assertFalse(PreferenceManager.GetSound());
	}

	@Test
	public void helpFeedbackRateAndAbout() {
		SettingScreen settings = settings();
		tap(settings, R.id.btn_feedback);
		// The feedback mail comes wrapped in a chooser, so the mail intent is the chooser's extra.
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Genius Mind-1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		tap(settings, R.id.btn_rateus);
		assertEquals(Uri.parse("market://details?id=com.veldalio.geniusmind"), started().getData());
		tap(settings, R.id.btn_help);
		// Help closes the settings screen, and the help screen opens after it.
		assertTrue(settings.isFinishing());
		follow(HelpScreen.class);

		tap(settings(), R.id.btn_aboutus);
		AboutScreen about = follow(AboutScreen.class);
		assertEquals("Genius Mind", text(about, R.id.txtappname));
		assertEquals("https://www.facebook.com/samplestudio", text(about, R.id.txtfb));
		about.findViewById(R.id.txtmail).performClick();
		// The address link also opens a chooser with the mail intent inside.
		Intent write = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("samplestudio@studio.example", write.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void moreAppsLinksToTheStoreAndCloses() {
		Dashboard dash = open(Dashboard.class);
		// The main screen's btnsetting button opens the more-apps list, not settings.
		tap(dash, R.id.btnsetting);
		moreAppScreen more = follow(moreAppScreen.class);
		assertEquals("Tic Tac Toe", text(more, R.id.txttictac));

		tap(more, R.id.BtnMileage);
		assertEquals(Uri.parse("market://details?id=com.veldalio.mileage"), started().getData());
		// An app link both opens the store and closes the list.
		assertTrue(more.isFinishing());
		moreAppScreen again = open(moreAppScreen.class);
		tap(again, R.id.btnclosemore);
		assertTrue(again.isFinishing());
		// Closing the list starts nothing.
		assertNull(started());
	}

	@Test
	public void moreAppsFallsBackToTheWebStoreWithoutAStoreApp() {
		Uri web = onlyABrowserOpens("http://play.google.com/store/apps/details?id=com.veldalio.tictactoe");
		moreAppScreen more = open(moreAppScreen.class);

		tap(more, R.id.btntictac);
		assertEquals(web, started().getData());
	}
}
