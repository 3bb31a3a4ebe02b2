/*
 * Drives the spelling game: tapping letters in order fills four slots and scores, and a wrong
 * order clears them. Also covers reset, the word and letter checks, hints, the timer popup and
 * end, and the pause menu's restart. Tests build the right tap order from the screen's Ans field,
 * stop the timer where the counts must not move, and read a null NewRoundTimer as paused.
 */
package com.veldalio.geniusmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SpellingGameTest extends AppCase {
	private final int[] letters = { R.id.BtnA, R.id.BtnB, R.id.BtnC, R.id.BtnD };
	private final int[] slots = { R.id.TxtA, R.id.TxtB, R.id.TxtC, R.id.TxtD };

	private PlaySpell play() {
		Dashboard dash = open(Dashboard.class);
		tap(dash, R.id.btnSpell);
		return follow(PlaySpell.class);
	}

	// The letter buttons in the order that spells the word.
	private List<Button> spelling(PlaySpell game) {
		// Each letter of the word takes the first unused button showing it, so a repeated letter
		// maps to two different buttons.
		List<Button> left = new ArrayList<>();
		for (int id : letters)
			left.add(game.findViewById(id));
		List<Button> order = new ArrayList<>();
		for (char c : game.Ans.toCharArray())
			for (Button b : left)
				if (b.getText().toString().equals("" + c)) {
					order.add(b);
					left.remove(b);
					break;
				}
		// Fewer than four means some letter of the word had no button left.
		assertEquals(4, order.size());
		return order;
	}

	private String slotsText(PlaySpell game) {
		String shown = "";
		for (int id : slots)
			shown += text(game, id);
		return shown;
	}

	@Test
	public void lettersInTheWordsOrderScoreAndAWrongOrderClears() {
		PlaySpell game = play();
		game.Stop();
		game.second = 20;

		for (Button b : spelling(game))
			tap(b);
		assertEquals("1", text(game, R.id.txtScore));
		assertEquals("22", text(game, R.id.txtTimer));
		// After a right word the slots go back to four underscores for the next one.
		assertEquals("____", slotsText(game));

		List<Button> wrong = spelling(game);
		// Swaps the first letter with the second, or with the fourth when the first two match; for
		// example "BOOK" becomes "OBOK".
		Collections.swap(wrong, 0, wrong.get(0).getText().equals(wrong.get(1).getText()) ? 3 : 1);
		for (Button b : wrong)
			tap(b);
		assertEquals(1, game.Score);
		assertEquals(1, game.TotalWrong);
		assertEquals(2, game.TotalQuestion);
		assertEquals("____", slotsText(game));
		// After a wrong word the letter buttons can be tapped again.
		assertTrue(game.findViewById(R.id.BtnA).isEnabled());
	}

	@Test
	public void resetClearsAPartAnswer() {
		PlaySpell game = play();
		Button first = spelling(game).get(0);

		tap(first);
		assertEquals(first.getText(), text(game, R.id.TxtA));
		// A used letter button stays off until reset.
		assertFalse(first.isEnabled());
		tap(game, R.id.btnReset);
		assertEquals("____", slotsText(game));
		assertTrue(first.isEnabled());
		// Reset does not count as a question.
		assertEquals(0, game.TotalQuestion);
	}

	@Test
	public void everyWordHasFourLettersAndItsButtonsHoldThem() {
		PlaySpell game = play();
		game.Stop();
		// Over 800 rounds, each word must have four letters, and the buttons must hold exactly
		// those letters in some order, checked by sorting both.
		for (int round = 0; round < 800; round++) {
			game.SetData();
			assertEquals(game.Ans, 4, game.Ans.length());
			char[] shown = new char[4];
			for (int i = 0; i < 4; i++)
				shown[i] = text(game, letters[i]).charAt(0);
			char[] word = game.Ans.toCharArray();
			Arrays.sort(shown);
			Arrays.sort(word);
			assertEquals(new String(word), new String(shown));
		}
	}

	@Test
	public void aHintShowsTheWordForASecondAndWithNoneLeftOffersToBuy() {
		prefs.edit().putInt("hint", 1).commit();
		PlaySpell game = play();

		tap(game, R.id.btnHint);
		assertEquals("+0", text(game, R.id.TxtHint));
		assertEquals(0, hints());
		// A hint fills the slots with the whole word, and they clear again one second later.
		assertEquals(game.Ans, slotsText(game));
		// Advances the test clock by a second, so the delayed clear is due when the looper idles.
		SystemClock.sleep(1000);
		idle();
		assertEquals("____", slotsText(game));

		tap(game, R.id.btnHint);
		assertEquals("Do you want to buy 999 hints??", popupText());
		assertNull(game.NewRoundTimer);
		tapInPopup(R.id.btn_alert_buyhint);
		// The purchase is answered as unpaid, so nothing is added and the game resumes.
		assertEquals(0, hints());
		assertNotNull(game.NewRoundTimer);
	}

	@Test
	public void aPaidHintPurchaseInTheGameAddsNineHundredNinetyNine() {
		inapp.IabHelper.answerPaid = true;
		prefs.edit().putInt("hint", 0).commit();
		PlaySpell game = play();

		tap(game, R.id.btnHint);
		tapInPopup(R.id.btn_alert_buyhint);
		// 0 hints plus 999 bought.
		assertEquals(999, hints());
		assertNotNull(game.NewRoundTimer);
	}

	@Test
	public void theTimerPausesAtFiveAndEndsInAnAlphabetResult() throws Exception {
		PlaySpell game = play();
		game.Stop();
		idle(); // a tick already on its way counts down first
		game.second = 6;
		// Start runs the timer from the second just set.
		game.Start();
		waitFor(() -> "Need more seconds??".equals(popupText()));
		assertNull(game.NewRoundTimer);
		tapInPopup(R.id.btn_alert_video);
		// The video choice sets 35 seconds, as in the numbers game.
		assertEquals("35", text(game, R.id.txtTimer));

		game.Score = 2;
		game.TotalQuestion = 3;
		game.TotalWrong = 1;
		game.Stop();
		idle(); // a tick already on its way counts down first
		game.second = 1;
		game.Start();
		waitFor(() -> "0".equals(text(game, R.id.txtTimer)));
		ResultScreen result = follow(ResultScreen.class);
		assertEquals("2", text(result, R.id.txtScore));
		assertEquals("3", text(result, R.id.txtTotQue));
		assertEquals("1", text(result, R.id.txtTotWrong));
		// The spelling result saves only under the ABC keys, with one totals entry holding these
		// counts.
		assertEquals(2, prefs.getInt("userScoreABC", 0));
		assertEquals("[{\"TS\":2,\"TQ\":3,\"TW\":1}]", prefs.getString("ABCDataArr", ""));
		assertFalse(prefs.contains("intDataArr") || prefs.contains("userScore"));
	}

	@Test
	public void pauseMenuRestartsTheSpellingGame() {
		PlaySpell game = play();
		tap(game, R.id.btnHome);
		assertNull(game.NewRoundTimer);
		game.Score = 3;
		game.second = 10;
		tap(follow(BackMenu.class), R.id.btnRestart);
		idle();
		assertEquals("0", text(game, R.id.txtScore));
		// Restart gives at least 29 seconds, whatever was set before, and the game runs again.
		assertTrue(Integer.parseInt(text(game, R.id.txtTimer)) >= 29);
		assertNotNull(game.NewRoundTimer);
	}
}
