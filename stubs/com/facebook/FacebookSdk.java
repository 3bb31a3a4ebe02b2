// Stand-in for the Facebook SDK: nothing is posted anywhere.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	/**
	 * Does nothing here; the real SDK initializes itself in this call.
	 */
	public static void sdkInitialize(Context context) {
	}
}
