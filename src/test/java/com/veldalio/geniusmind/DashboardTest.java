/*
 * Checks the main screen against fresh preferences in each test: the starting hints, the
 * remove-ads button and its ad, the share and rate links, and both purchases. Where the screen
 * reads a value as it starts, the network or preferences are set before it opens. Each test then
 * taps buttons and reads back both the shown text and the saved "hint" and "ADS" values.
 */
package com.veldalio.geniusmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import inapp.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppCase {

	@Test
	public void firstStartGivesTenHintsAndOffersRemoveAds() {
		Dashboard dash = open(Dashboard.class);

		assertEquals("10", text(dash, R.id.dashTxtHint));
		// With no "hint" saved yet, the screen is expected to store 10 and not only show it.
		assertEquals(10, hints());
		assertEquals(View.VISIBLE, dash.findViewById(R.id.DashRemoveBtn).getVisibility());
		assertTrue(dash.p1_ad.isLoaded());
	}

	@Test
	public void withAdsRemovedTheButtonIsGoneAndNoAdLoads() {
		// Written before opening because the screen reads these values as it starts; "ADS" at 1
		// marks the ads as removed.
		prefs.edit().putInt("ADS", 1).putInt("hint", 3).commit();
		Dashboard dash = open(Dashboard.class);

		assertEquals(View.GONE, dash.findViewById(R.id.DashRemoveBtn).getVisibility());
		assertFalse(dash.p1_ad.isLoaded());
		assertEquals("3", text(dash, R.id.dashTxtHint));
	}

	@Test
	public void shareSendsATextAndRateOpensTheStore() {
		Dashboard dash = open(Dashboard.class);

		tap(dash, R.id.DashShareBtn);
		assertTrue(sharedText().startsWith("So you think you are faster than a calculator?"));
		tap(dash, R.id.DashRateBtn);
		// No browser is set up in this test, so the store link itself is the expected target.
		assertEquals(Uri.parse("market://details?id=com.veldalio.geniusmind"), started().getData());
	}

	@Test
	public void rateFallsBackToTheWebStoreWithoutAStoreApp() {
		Uri web = onlyABrowserOpens("http://play.google.com/store/apps/details?id=com.veldalio.geniusmind");
		Dashboard dash = open(Dashboard.class);

		tap(dash, R.id.DashRateBtn);
		assertEquals(web, started().getData());
	}

	@Test
	public void facebookShareAddsFiveHints() {
		Dashboard dash = open(Dashboard.class);

		tap(dash, R.id.DashFBBtn);
		// The 10 hints given on first start plus 5 for sharing makes 15.
		assertEquals(15, hints());
		assertEquals("15", text(dash, R.id.dashTxtHint));
	}

	@Test
	public void withoutANetworkShareAndBuyAskForOne() {
		ConnectivityManager net = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
		// Both networks are set to none before opening, so the screen finds no connection.
		shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		Dashboard dash = open(Dashboard.class);

		tap(dash, R.id.DashFBBtn);
		assertEquals("Connect Internet Connection.!!", ShadowToast.getTextOfLatestToast());
		assertEquals(10, hints());
		ShadowToast.reset();
		tap(dash, R.id.btnHint);
		assertEquals("Connect Internet Connection.!!", ShadowToast.getTextOfLatestToast());
		tap(dash, R.id.DashRemoveBtn);
		// The reset cleared the share toast, so the two toasts counted are from the buy-hints tap
		// and the remove-ads tap.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void purchasesEndUnpaidAndGrantNothing() {
		Dashboard dash = open(Dashboard.class);

		tap(dash, R.id.btnHint);
		assertEquals("Do you want to buy 999 hints??", popupText());
		tapInPopup(R.id.btn_alert_buyhint);
		tap(dash, R.id.DashRemoveBtn);

		// Purchases are answered as unpaid unless a test says otherwise, so the 10 starting hints
		// stand and "ADS" stays unset.
		assertEquals(10, hints());
		assertEquals(0, prefs.getInt("ADS", 0));
		assertEquals(View.VISIBLE, dash.findViewById(R.id.DashRemoveBtn).getVisibility());
	}

	@Test
	public void aPaidPurchaseGrantsHintsAndRemovesAds() {
		// Set before opening so that every purchase in this test is answered as paid; the base
		// class turns it off again after the test.
		IabHelper.answerPaid = true;
		Dashboard dash = open(Dashboard.class);

		tap(dash, R.id.btnHint);
		tapInPopup(R.id.btn_alert_buyhint);
		// 10 starting hints plus 999 bought gives 1009.
		assertEquals(1009, hints());
		assertEquals("1009", text(dash, R.id.dashTxtHint));
		tap(dash, R.id.DashRemoveBtn);
		assertEquals(1, prefs.getInt("ADS", 0));
		assertEquals(View.GONE, dash.findViewById(R.id.DashRemoveBtn).getVisibility());
	}
}
