package actions

import ads.AdsManager
import android.app.Activity
import util.AdSettings

/** Runs before every action-button click: the StartApp interstitial, unless ads are removed. */
fun Activity.onActionClick() {
    if (!AdSettings.adsRemoved) AdsManager.startAppAd?.showAd()
}
