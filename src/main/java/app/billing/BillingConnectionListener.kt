/*
 * Once the billing connection is up, starts two independent async queries. One publishes the
 * subscription's details to SubScreenStore.skuDetails. The other reads the user's subscriptions
 * and sets the premium flags through BillingState.applyPremium.
 */
package app.billing

import app.data.SubScreenStore
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuType
import com.android.billingclient.api.a_2
import com.brivodex.roarder.App
import com.kawaii.craft.mods.R

/**
 * Once billing is connected, loads the subscription's details for the subscription screen and sets
 * the premium flags from the user's purchases.
 */
class BillingConnectionListener(private val billingClient: a_2) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A failed setup starts neither query.
        if (billingResult.responseCode != BillingResponseCode.OK) return
        val sku = App.getInstance().getString(R.string.sub_sku)
        // The answer is filtered by sku again, so a null or non-matching list leaves skuDetails
        // null.
        billingClient.querySkuDetailsAsync(SkuDetailsParams(listOf(sku), SkuType.SUBS)) { _, details ->
            SubScreenStore.skuDetails.value = details?.firstOrNull { it.sku == sku }
        }
        // Premium is true if any subscription is purchased; an empty list turns premium, and with
        // it ad removal, off.
        billingClient.queryPurchasesAsync(SkuType.SUBS) { _, purchases ->
            BillingState.applyPremium(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        }
    }

    override fun onBillingServiceDisconnected() {}
}
