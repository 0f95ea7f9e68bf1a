/*
 * Checks the ads: the app-open ad is loaded at process start and shown when the app returns from
 * the background. The add-on page shows a banner and an interstitial until ads are removed, and
 * neither shows after that.
 */
package com.brivodex.roarder

import ads.AdsManager
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import util.AdSettings

class AdsTest : AppTest() {
    @Test
    fun processStartLoadsTheAppOpenAdAndTheNextStartShowsIt() {
        val controller = launchController()
        val loaded = AdsManager.appOpenAd
        assertNotNull(loaded)
        // Backgrounding and returning shows the loaded ad and then loads a fresh one, so the
        // instance differs and the log reads loaded, shown, loaded.
        controller.pause().stop()
        idle(1000)
        controller.restart().resume()
        idle(500)
        assertNotSame(loaded, AdsManager.appOpenAd)
        assertEquals(listOf("app-open ad loaded", "app-open ad shown", "app-open ad loaded"),
            ShadowLog.getLogsForTag("Ads").map { it.msg }.filter { it.startsWith("app-open") })
    }

    @Test
    fun theAddonPageShowsTheBannerAndInterstitialUntilAdsAreRemoved() {
        val activity = launchPastSplash()
        toCatalogue(activity)
        click(activity, "Castle Walls", 1000)
        // Searches the view tree recursively for an AdView, which is the banner.
        fun View.hasBanner(): Boolean = this is AdView || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasBanner() }
        fun interstitials() = ShadowLog.getLogsForTag("Ads").count { it.msg == "StartApp interstitial shown" }
        assertTrue(activity.window.decorView.hasBanner())
        click(activity, "Download")
        assertEquals(1, interstitials())
        // Once ads are removed the banner goes, and a second Download click leaves the
        // interstitial count at one.
        AdSettings.adsRemoved = true
        idle(500)
        assertFalse(activity.window.decorView.hasBanner())
        click(activity, "Download")
        assertEquals(1, interstitials())
    }
}
