// Stand-in for Google Mobile Ads' FullScreenContentCallback: told as a full-screen ad is shown,
// recorded and dismissed. Every method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
