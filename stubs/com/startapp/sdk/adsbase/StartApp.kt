// Stand-in for the StartApp ads SDK (an ad service is not rebuilt): an interstitial that only logs
// when shown.
package com.startapp.sdk.adsbase

import android.content.Context
import android.util.Log

object StartAppSDK {
    @JvmStatic
    fun setTestAdsEnabled(enabled: Boolean) {}

    @JvmStatic
    fun init(context: Context, appId: String, returnAds: Boolean) {}
}

class StartAppAd(context: Context) {
    private var loaded = false

    fun loadAd() {
        loaded = true
    }

    fun showAd(): Boolean {
        if (loaded) Log.i("Ads", "StartApp interstitial shown")
        return loaded
    }

    companion object {
        @JvmStatic
        fun disableSplash() {}
    }
}
