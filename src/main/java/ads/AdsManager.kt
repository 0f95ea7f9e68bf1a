/*
 * Keeps one app-open ad and shows it, then loads a replacement after each dismissal. showAd
 * attaches a callback that sets isShowingAd while the ad is on screen. On dismissal the callback
 * clears the ad and starts a load, and its AppOpenAdCallback puts the next ad back into appOpenAd.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.kawaii.craft.mods.R
import com.startapp.sdk.adsbase.StartAppAd

/** Holds the loaded app-open ad and the StartApp interstitial. */
object AdsManager {
    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false
    var loadCallback: AppOpenAdCallback? = null
    var startAppAd: StartAppAd? = null
    private var current: Activity? = null

    fun setActivity(activity: Activity) {
        current = activity
    }

    fun isAdAvailable() = appOpenAd != null

    /** Shows the loaded ad; once dismissed it is dropped and the next one is loaded. */
    fun showAd(activity: Activity) {
        // With no ad loaded, the call does nothing and no callback is attached.
        val ad = appOpenAd ?: return
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }

            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                // The activity last passed to setActivity is used for the reload; the showing
                // activity is used only if none was set.
                val next = current ?: activity
                loadCallback = AppOpenAdCallback(next)
                AppOpenAd.load(next.application, next.getString(R.string.open_ad_unit_id), AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!)
            }
        }
        ad.show(activity)
    }
}
