// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: told, on the main thread, when a rewarded
// ad has loaded or failed to load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
