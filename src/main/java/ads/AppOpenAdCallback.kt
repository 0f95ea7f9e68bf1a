package ads

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd

/** Keeps a loaded app-open ad for the next process start. */
class AppOpenAdCallback(activity: Activity) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        AdsManager.appOpenAd = ad
    }
}
