/*
 * Opens the result screen with a bundle as a game sends it. Checks the shown counts, the best
 * score and running totals it saves, and where its buttons lead.
 */
package com.veldalio.geniusmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;

public class ResultScreenTest extends AppCase {

	/**
	 * Counts go in as strings; Screen is "123" for the numbers game and "ABC" for spelling, as the
	 * games send them.
	 */
	private ResultScreen result(String screen, int score, int questions, int wrong) {
		Bundle b = new Bundle();
		b.putString("Score", "" + score);
		b.putString("TotalQuestion", "" + questions);
		b.putString("TotalWrong", "" + wrong);
		b.putString("Screen", screen);
		return open(ResultScreen.class, new Intent(app, ResultScreen.class).putExtra("data", b));
	}

	/**
	 * Reads the first entry of a saved totals array as "TS/TQ/TW".
	 */
	private String totals(String key) throws Exception {
		JSONObject t = new org.json.JSONArray(prefs.getString(key, "[]")).getJSONObject(0);
		return t.getInt("TS") + "/" + t.getInt("TQ") + "/" + t.getInt("TW");
	}

	@Test
	public void aNumbersResultShowsTheCountsAndKeepsTheBestAndTotals() throws Exception {
		ResultScreen first = result("123", 8, 10, 2);
		assertEquals("8", text(first, R.id.txtScore));
		assertEquals("10", text(first, R.id.txtTotQue));
		assertEquals("2", text(first, R.id.txtTotWrong));
		// A first score beats the empty best, so it is headed High Score.
		assertEquals("High Score", text(first, R.id.txtTextScore));
		assertEquals(8, prefs.getInt("userScore", 0));

		ResultScreen tie = result("123", 8, 9, 1);
		// A tie at 8 is not a new best: the heading stays Score and the best is kept.
		assertEquals("Score", text(tie, R.id.txtTextScore));
		assertEquals(8, prefs.getInt("userScore", 0));
		// Totals add up across results: 8+8, 10+9 and 2+1.
		assertEquals("16/19/3", totals("intDataArr"));
		// A numbers result writes only the numbers keys.
		assertFalse(prefs.contains("ABCDataArr"));
		assertFalse(prefs.contains("userScoreABC"));
	}

	@Test
	public void homeLeavesNoGameBehind() {
		PlaySpell spelling = open(PlaySpell.class);
		ResultScreen result = result("ABC", 1, 1, 0);
		tap(result, R.id.BtnHome);
		idle();
		follow(Dashboard.class);
		assertTrue(result.isFinishing());
		// Home finishes both the result and the game screen behind it, and opens the main screen.
		assertTrue(spelling.isFinishing());

		playscreen numbers = open(playscreen.class);
		tap(result("123", 1, 1, 0), R.id.BtnHome);
		idle();
		assertTrue(numbers.isFinishing());
	}

	@Test
	public void playRestartsTheGameAndShareSendsTheScore() {
		PlaySpell game = open(PlaySpell.class);
		game.Score = 6;
		ResultScreen result = result("ABC", 6, 7, 1);

		tap(result, R.id.Btnshare);
		assertTrue(sharedText().startsWith("I scored 6 in The Genius Mind game."));
		tap(result, R.id.Btnplay);
		idle();
		assertTrue(result.isFinishing());
		// Play closes the result and restarts the open game with its score at 0.
		assertEquals(0, game.Score);
		assertEquals("0", text(game, R.id.txtScore));
	}
}
