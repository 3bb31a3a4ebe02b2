/*
 * Checks the lifetime report screen opened from the main screen. It shows the numbers game first
 * and the alphabet game after "previous", each from its saved best score and the first entry of
 * its totals array.
 */
package com.veldalio.geniusmind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LiftTimeReportTest extends AppCase {

	@Test
	public void showsNumbersFirstThenAlphabetAndBackWithTheRatio() {
		// TS, TQ and TW fill the score, question and wrong-answer fields, and the ratio is TS over
		// TQ: 8/10 shows 80.00% and 3/4 shows 75.00%.
		prefs.edit().putInt("userScore", 9).putString("intDataArr", "[{\"TS\":8,\"TQ\":10,\"TW\":2}]")
				.putInt("userScoreABC", 4).putString("ABCDataArr", "[{\"TS\":3,\"TQ\":4,\"TW\":1}]").commit();
		Dashboard dash = open(Dashboard.class);
		tap(dash, R.id.btnhighScore);
		LiftTimeReport report = follow(LiftTimeReport.class);

		assertEquals("-: Number :-", text(report, R.id.txtTextScreenTitle));
		assertEquals("9", text(report, R.id.txtScore));
		assertEquals("10", text(report, R.id.txtTotQue));
		assertEquals("2", text(report, R.id.txtTotWrong));
		assertEquals("8", text(report, R.id.txtTotScore));
		assertEquals("80.00%", text(report, R.id.txtTotRatio));

		tap(report, R.id.btnpre);
		assertEquals("-: Alphabet :-", text(report, R.id.txtTextScreenTitle));
		assertEquals("4", text(report, R.id.txtScore));
		assertEquals("3", text(report, R.id.txtTotScore));
		assertEquals("75.00%", text(report, R.id.txtTotRatio));
		// There is no page before the alphabet page, so "previous" is off there.
		assertFalse(report.findViewById(R.id.btnpre).isEnabled());

		tap(report, R.id.btnnext);
		assertEquals("-: Number :-", text(report, R.id.txtTextScreenTitle));
		assertTrue(report.findViewById(R.id.btnpre).isEnabled());

		tap(report, R.id.btnshare);
		assertTrue(sharedText().startsWith("I scored 8 in The Genius Mind game."));
	}

	@Test
	public void withNoQuestionsTheRatioIsZero() {
		LiftTimeReport report = open(LiftTimeReport.class);
		// With nothing saved, the ratio shows a plain "0%", but a saved entry with zero questions
		// gives "0.00%" after a page change.
		assertEquals("0%", text(report, R.id.txtTotRatio));
		assertEquals("0", text(report, R.id.txtTotQue));

		// Saved after the screen opened; the page change is expected to read it again.
		prefs.edit().putString("ABCDataArr", "[{\"TS\":0,\"TQ\":0,\"TW\":0}]").commit();
		tap(report, R.id.btnpre);
		assertEquals("0.00%", text(report, R.id.txtTotRatio));
	}
}
