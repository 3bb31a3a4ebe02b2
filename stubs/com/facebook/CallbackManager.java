// Stand-in for the Facebook SDK: nothing is posted anywhere.
// The share dialog answers at once, so no activity result is ever waited for.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false and calls no callback, unlike the SDK's manager, which forwards results.
		return false;
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
