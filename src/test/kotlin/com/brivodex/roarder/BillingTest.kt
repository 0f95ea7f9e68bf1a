/*
 * Covers the subscription flow. Unpaid users see the subscription screen after the splash, and an
 * owned purchase skips it. A purchase reported on that screen makes the user premium. Trial and
 * price periods use the right plural wording. Purchases come from a_2.ownedSkus or App's billing
 * client, and results are read from PremiumStatus, AdSettings and the screen texts.
 */
package com.brivodex.roarder

import app.data.SubScreenStore
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import premium.PremiumStatus
import util.AdSettings

class BillingTest : AppTest() {
    @Test
    fun unpaidSplashLeadsToTheSubscriptionScreenWhereSubscribingStaysAndNoThanksLeaves() {
        val activity = launchPastSplash()
        val screen = texts(activity)
        assertTrue(screen.containsAll(listOf("Try 3 days for free", "$1.99 per week after the trial. Cancel any time.")))
        // Only the minutes are fixed, since the countdown has been running for some seconds since
        // launch.
        assertTrue(screen.any { it.startsWith("Offer ends in 14:") })
        // Subscribe alone keeps the screen open and does not make the user premium.
        click(activity, "Subscribe", 1000)
        assertTrue("Subscribe" in texts(activity))
        assertFalse(PremiumStatus.isPremium)
        click(activity, "No, thanks", 1000)
        assertEquals("Add-ons", texts(activity).first())
    }

    @Test
    fun aPurchaseSkipsTheSubscriptionScreenAndOpensLockedAddons() {
        a_2.ownedSkus += "premium_weekly"
        val activity = launchPastSplash()
        waitUntil("the catalogue") { "Dragon Mobs" in texts(activity) }
        assertFalse("Premium" in texts(activity))
        click(activity, "Dragon Mobs", 1000)
        assertTrue("Download" in texts(activity))
    }

    @Test
    fun aPurchaseMadeOnTheSubscriptionScreenIsAcknowledgedAndMakesTheUserPremium() {
        launchPastSplash()
        App.getBillingClient().reportPurchase("premium_weekly")
        idle()
        assertTrue(PremiumStatus.isPremium && AdSettings.adsRemoved)
        // The reported purchase must produce exactly one Billing log.
        assertEquals(1, ShadowLog.getLogsForTag("Billing").size)
    }

    @Test
    fun trialAndPricePeriodsUseTheirPlurals() {
        val activity = launchPastSplash()
        for ((periods, header, price) in listOf(
            Triple("P1D" to "P1M", "Try 1 day for free", "month"),
            Triple("P2W" to "P3M", "Try 2 weeks for free", "3 months"),
            Triple("P1M" to "P2W", "Try 1 month for free", "2 weeks")
        )) {
            // The fourth argument is the price period and the fifth the trial, as ISO 8601
            // durations: P1M reads as month, P3M as 3 months.
            SubScreenStore.skuDetails.value = SkuDetails("sub", "subs", "$1", periods.second, periods.first)
            idle(200)
            assertTrue(texts(activity).containsAll(listOf(header, "$1 per $price after the trial. Cancel any time.")))
        }
    }
}
