/*
 * Handles billing's purchase updates. Each purchase in the purchased state is acknowledged if it
 * is not yet, and then makes the user premium through BillingState.
 */
package billing

import android.util.Log
import app.billing.BillingState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.brivodex.roarder.App

/** A completed purchase is acknowledged and makes the user premium. */
class PurchasesListener(private val app: App) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // An error result or a null list changes nothing.
        if (billingResult.responseCode != BillingResponseCode.OK || purchases == null) return
        for (purchase in purchases) {
            // Purchases in any other state, such as pending, are skipped.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            if (!purchase.isAcknowledged) {
                App.getBillingClient().acknowledgePurchase(AcknowledgePurchaseParams(purchase.purchaseToken)) {
                    Log.d("Billing", "${app.packageName}: acknowledged ${purchase.skus}: ${it.responseCode}")
                }
            }
            // Premium is set at once, without waiting for the acknowledgement, whose answer is
            // only logged.
            BillingState.applyPremium(true)
        }
    }
}
