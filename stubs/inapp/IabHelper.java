// Stand-in for Play billing's IabHelper: there is no Play Store here, so it answers unpaid.
// Setup succeeds, the inventory is empty and every purchase flow ends in a failure with no purchase.
// Only a test may set answerPaid; purchase flows then end paid, with an empty order id
// (no order server issues one, as with Play's test purchases).
package inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
	public static boolean answerPaid;

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Answers before returning; Play's helper answers once its service connects.
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (answerPaid)
			listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku, ""));
		else
			listener.onIabPurchaseFinished(new IabResult(1, "Purchase not paid"), null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false, as no flow here waits on an activity result.
		return false;
	}

	public void dispose() {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
