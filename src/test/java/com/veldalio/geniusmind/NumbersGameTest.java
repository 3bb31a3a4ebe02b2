/*
 * Drives the numbers game, reached from the main screen: scoring and the time bonus, the shape of
 * the generated questions, hints, the popup at five seconds, the end of time and the pause menu.
 * The tests set the screen's fields (Score, second, Ans, NewRoundTimer) directly. They stop its
 * timer first wherever real time passing between taps would change the counts. A null
 * NewRoundTimer is read as paused and a set one as running.
 */
package com.veldalio.geniusmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class NumbersGameTest extends AppCase {
	private final int[] options = { R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD };

	private playscreen play() {
		Dashboard dash = open(Dashboard.class);
		tap(dash, R.id.btnJokes);
		return follow(playscreen.class);
	}

	/**
	 * Returns the first of the four buttons whose text matches the answer, or the first that
	 * doesn't, as asked; fails if there is none.
	 */
	private Button option(playscreen game, boolean right) {
		for (int id : options) {
			Button b = game.findViewById(id);
			if (b.getText().toString().equals(game.Ans) == right)
				return b;
		}
		throw new AssertionError("no such option");
	}

	/**
	 * Posts straight to the screen's handler, then runs the main looper so the message is handled
	 * before this returns.
	 */
	private static void send(int what) {
		Message m = new Message();
		m.what = what;
		playscreen.res.sendMessage(m);
		idle();
	}

	// Runs the game's own timer from this many seconds on.
	private static void runFrom(playscreen game, int seconds) {
		game.Stop();
		idle(); // a tick already on its way counts down first
		// Set only after the idle, so the pending tick cannot take a second off the new value.
		game.second = seconds;
		send(222);
	}

	@Test
	public void aRightAnswerScoresAndAddsTwoSecondsAWrongOneCountsWrong() {
		playscreen game = play();
		game.Stop();
		// With the timer stopped at 20, a right answer should show 22.
		game.second = 20;

		tap(option(game, true));
		assertEquals("1", text(game, R.id.txtScore));
		assertEquals("22", text(game, R.id.txtTimer));
		tap(option(game, false));
		assertEquals(1, game.Score);
		assertEquals(1, game.TotalWrong);
		assertEquals(2, game.TotalQuestion);
	}

	@Test
	public void everyQuestionHasItsRightAnswerOnceAmongFourOptions() {
		playscreen game = play();
		game.Stop();
		// Score cycles through 0 to 249 over the 400 rounds, so questions drawn at many score
		// values are checked.
		for (int round = 0; round < 400; round++) {
			game.Score = round % 250;
			game.randomArr.clear();
			game.SetData();
			String[] q = text(game, R.id.txtQues).split(" ");
			int a = Integer.parseInt(q[0]), b = Integer.parseInt(q[2]);
			// The question reads "a op b" split on spaces, and the answer is worked out here, for
			// example "12 / 4" gives 3.
			int answer = q[1].equals("+") ? a + b : q[1].equals("-") ? a - b : q[1].equals("*") ? a * b : a / b;
			// Subtraction must not go below zero and division must come out whole.
			assertTrue(q[1].equals("-") ? a >= b : !q[1].equals("/") || a % b == 0);
			assertEquals("" + answer, game.Ans);
			Set<String> shown = new HashSet<>();
			for (int id : options)
				shown.add(text(game, id));
			// Four distinct texts means no option repeats, and one of them must be the answer.
			assertEquals(4, shown.size());
			assertTrue(shown.contains(game.Ans));
		}
	}

	@Test
	public void aHintShowsTheRightOptionAndWithNoneLeftOffersToBuyOrShare() {
		prefs.edit().putInt("hint", 40).commit();
		playscreen game = play();

		// Each round spends one of the 40 hints, so the label reads "+39" down to "+0".
		for (int left = 39; left >= 0; left--) { // the right option's place is random: try them all
			game.randomArr.clear();
			game.SetData();
			// Animations left from the previous tap are cleared from all four buttons, so the
			// check below sees only this tap's.
			for (int id : options)
				game.findViewById(id).clearAnimation();
			tap(game, R.id.btnHint);
			assertEquals("+" + left, text(game, R.id.TxtHint));
			assertSame(game.hintAmin, option(game, true).getAnimation());
		}
		assertEquals(0, hints());

		tap(game, R.id.btnHint);
		assertEquals("Do you want to buy 999 hints??", popupText());
		// The buy popup pauses the game.
		assertNull(game.NewRoundTimer);
		assertEquals(View.GONE, popup().findViewById(R.id.btn_alert_video).getVisibility());
		// The purchase is answered as unpaid, so the hints stay at 0.
		tapInPopup(R.id.btn_alert_buyhint);
		assertEquals(0, hints());

		tap(game, R.id.btnHint);
		tapInPopup(R.id.btn_alert_share);
		// Sharing from the popup adds 5 to the 0 left and starts the game again.
		assertEquals(5, hints());
		assertEquals("+5", text(game, R.id.TxtHint));
		assertNotNull(game.NewRoundTimer);
	}

	@Test
	public void atFiveSecondsThePopupPausesAndCloseOrVideoGoesOn() throws Exception {
		playscreen game = play();

		// Starting from 7, the timer passes 6 and then pauses with a popup at 5.
		runFrom(game, 7);
		waitFor(() -> "6".equals(text(game, R.id.txtTimer)));
		waitFor(() -> "Need more seconds??".equals(popupText()));
		assertNull(game.NewRoundTimer);
		// This popup offers close and video, but no accept.
		assertEquals(View.GONE, popup().findViewById(R.id.btn_alert_accept).getVisibility());
		tapInPopup(R.id.btn_alert_close);
		assertNotNull(game.NewRoundTimer);

		// Run again from 6, so the popup comes after a single tick.
		runFrom(game, 6);
		waitFor(() -> "Need more seconds??".equals(popupText()));
		tapInPopup(R.id.btn_alert_video);
		// The video choice sets the timer to 35 and resumes.
		assertEquals("35", text(game, R.id.txtTimer));
		assertNotNull(game.NewRoundTimer);
	}

	@Test
	public void atZeroTheResultScreenOpensWithTheCounts() throws Exception {
		playscreen game = play();
		game.Score = 4;
		game.TotalQuestion = 6;
		game.TotalWrong = 2;

		runFrom(game, 1);
		waitFor(() -> "0".equals(text(game, R.id.txtTimer)));
		// The result screen gets the counts as strings in a "data" bundle, with "123" as the
		// screen value the numbers game sends.
		Bundle data = started().getBundleExtra("data");
		assertEquals("4", data.getString("Score"));
		assertEquals("6", data.getString("TotalQuestion"));
		assertEquals("2", data.getString("TotalWrong"));
		assertEquals("123", data.getString("Screen"));
	}

	@Test
	public void pauseMenuResumesAndRestarts() {
		playscreen game = play();
		tap(game, R.id.btnHome);
		BackMenu menu = follow(BackMenu.class);
		assertNull(game.NewRoundTimer);
		tap(menu, R.id.btnResume);
		// Idling lets the resume take effect before the checks that the menu closed and the game
		// runs.
		idle();
		assertTrue(menu.isFinishing());
		assertNotNull(game.NewRoundTimer);

		tap(game, R.id.btnHome);
		game.Score = 3;
		game.TotalQuestion = 5;
		game.TotalWrong = 2;
		game.second = 10;
		tap(follow(BackMenu.class), R.id.btnRestart);
		idle();
		assertEquals("0", text(game, R.id.txtScore));
		assertEquals(0, game.TotalQuestion);
		assertEquals(0, game.TotalWrong);
		// Restart puts the timer back to at least 29 seconds, whatever the 10 set before.
		assertTrue(Integer.parseInt(text(game, R.id.txtTimer)) >= 29);
	}

	@Test
	public void pauseMenuHelpGoesOnAndExitAsksFirst() {
		playscreen game = play();
		tap(game, R.id.btnHome);
		tap(follow(BackMenu.class), R.id.btnHelp);
		idle();
		HelpScreen help = follow(HelpScreen.class);
		assertNull(game.NewRoundTimer);
		tap(help, R.id.oncloseBtn);
		idle();
		assertNotNull(game.NewRoundTimer);

		tap(game, R.id.btnHome);
		tap(follow(BackMenu.class), R.id.btnExit);
		idle();
		// Exit asks first, and closing that question leaves the game running.
		assertEquals("Are you sure want to Exit?", popupText());
		tapInPopup(R.id.btn_alert_close);
		assertFalse(game.isFinishing());
		assertNotNull(game.NewRoundTimer);

		tap(game, R.id.btnHome);
		tap(follow(BackMenu.class), R.id.btnExit);
		idle();
		tapInPopup(R.id.btn_alert_accept);
		idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void adsLoadUnlessRemoved() {
		assertTrue(play().p1_ad.isLoaded());
		prefs.edit().putInt("ADS", 1).commit();
		// A second play screen, opened directly, reads the new "ADS" value as it starts.
		assertFalse(open(playscreen.class).p1_ad.isLoaded());
	}
}
