// Stand-in for Play billing (see IabHelper): there is no Play Store here.
package inapp;

public class Purchase {
	private final String sku;
	private final String orderId;

	public Purchase(String sku, String orderId) {
		this.sku = sku;
		this.orderId = orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}
}
