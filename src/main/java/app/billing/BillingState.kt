package app.billing

import premium.PremiumStatus
import util.AdSettings

object BillingState {
    /** Whether the splash goes straight to the main screen, past the subscription screen. */
    var isMainRouteEnabled = false

    /** A paid subscription makes the user premium, removes the ads and skips the subscription screen. */
    fun applyPremium(premium: Boolean) {
        PremiumStatus.isPremium = premium
        AdSettings.adsRemoved = premium
        isMainRouteEnabled = premium
    }
}
