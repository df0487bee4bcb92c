// Stand-in for Google Mobile Ads' RewardedAd: load always delivers an ad on the main thread. show
// plays it at once: on the main thread the callback hears shown and impression, the listener gets
// the reward, then the callback hears dismissed. The callback is read when the ad plays, so one set
// right after show() is still told.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            listener.onUserEarnedReward(new RewardItem());
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
