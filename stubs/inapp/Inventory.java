// Stand-in for Play billing (see IabHelper): there is no Play Store here.
// The purchases owned; nothing is ever bought, so it stays empty.
package inapp;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
