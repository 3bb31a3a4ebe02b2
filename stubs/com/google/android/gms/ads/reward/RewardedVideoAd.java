// Stand-in for Google Mobile Ads: there is no ad server here.
// loadAd marks the video loaded; show() plays nothing and reports opened, the reward, then closed.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		// There is no onRewardedVideoAdLoaded call here, unlike the SDK.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		if (listener != null) {
			listener.onRewardedVideoAdOpened();
			listener.onRewarded(new RewardItem());
			listener.onRewardedVideoAdClosed();
		}
	}
}
