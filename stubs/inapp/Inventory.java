// Stand-in for Play billing (see IabHelper): there is no Play Store here.
// The purchases owned: nothing is ever bought, so it holds none.
package inapp;

public class Inventory {
	public boolean hasPurchase(String sku) {
		return false;
	}

	public Purchase getPurchase(String sku) {
		return null;
	}
}
