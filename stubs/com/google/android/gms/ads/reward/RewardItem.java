// Stand-in for Google Mobile Ads: there is no ad server here.
// The reward a watched video earns; the app reads nothing from it.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
