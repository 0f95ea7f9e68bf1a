// Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): plain types that let the
// app's ad code run. A banner shows as a plain placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.widget.TextView

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) = listener.onInitializationComplete()

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {}
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var ids = emptyList<String>()
        fun setTestDeviceIds(ids: List<String>) = apply { this.ids = ids }
        fun build() = RequestConfiguration(ids)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
    }
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}

/** A banner placeholder: a grey strip reading "Ad". */
abstract class BaseAdView(context: Context) : TextView(context) {
    fun setAdSize(size: AdSize) {
        minimumHeight = (size.height * resources.displayMetrics.density).toInt()
    }

    fun setAdUnitId(adUnitId: String) {
        contentDescription = adUnitId
    }

    fun loadAd(request: AdRequest) {
        Log.i("Ads", "banner loaded: $contentDescription")
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setTextColor(Color.BLACK)
        text = "Ad"
    }
}

class AdView(context: Context) : BaseAdView(context)
