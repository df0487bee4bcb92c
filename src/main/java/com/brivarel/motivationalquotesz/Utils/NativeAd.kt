/*
 * Imitates an ad loader: loadAd builds another NativeAd of this same class on the same context and
 * hands it straight to the listener.
 */
package com.brivarel.motivationalquotesz.Utils

import android.content.Context
import com.google.android.gms.ads.AdError

class NativeAd(private val context: Context) {

    fun loadAd(listener: NativeAdLoadListener) {

        val ad = createDummyNativeAd()
        adLoaded = true
        listener.onAdLoaded(ad)
    }

    private var adLoaded = false

    private fun createDummyNativeAd(): NativeAd {
        return NativeAd(context)
    }

    interface NativeAdLoadListener {
        fun onAdLoaded(ad: NativeAd)
        /**
         * loadAd never calls this.
         */
        fun onAdFailedToLoad(error: AdError)
    }
}
