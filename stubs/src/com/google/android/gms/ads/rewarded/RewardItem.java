// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants. The app only learns
// that it was earned, so the stand-in carries nothing more.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    RewardItem() {
    }
}
