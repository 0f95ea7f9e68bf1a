// Stand-in for the Google Mobile Ads app-open ad: load calls back with an ad; show runs the
// full-screen callbacks, and having no ad screen it is dismissed at once.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        Log.i("Ads", "app-open ad shown")
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        Handler(Looper.getMainLooper()).post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    abstract class AppOpenAdLoadCallback {
        abstract fun onAdLoaded(ad: AppOpenAd)
    }

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, orientation: Int, callback: AppOpenAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                Log.i("Ads", "app-open ad loaded")
                callback.onAdLoaded(AppOpenAd(adUnitId))
            }
        }
    }
}
