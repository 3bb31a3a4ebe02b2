// Stand-in for Play billing's service interface: there is no Play Store here to bind to,
// so no binder ever gives a service.
package com.android.vending.billing;

import android.os.IBinder;

public interface IInAppBillingService {

	abstract class Stub {
		public static IInAppBillingService asInterface(IBinder service) {
			// Null for every binder in this stub, unlike the real Stub, which wraps the binder.
			return null;
		}
	}
}
