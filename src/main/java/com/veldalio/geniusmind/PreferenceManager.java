package com.veldalio.geniusmind;

import android.content.SharedPreferences;

// The app's own settings: the one MusicManager, and whether sounds play (on until turned off).
public class PreferenceManager {

	public static MusicManager musicManager;

	public static boolean GetSound() {
		return prefs().getBoolean("sound", true);
	}

	public static void SetSound(boolean sound) {
		prefs().edit().putBoolean("sound", sound).commit();
	}

	private static SharedPreferences prefs() {
		// Reads through MusicManager.mcontext, so that must be set before either method is called.
		return android.preference.PreferenceManager.getDefaultSharedPreferences(MusicManager.mcontext);
	}
}
