// Stand-in for the Play Billing library (a billing service is not rebuilt): the shrunk client (a_2,
// made as b_2) and the public listener and result types the app calls. It connects at once, answers
// SKU details from its own product table, and a purchase flow ends unpaid (USER_CANCELED). Only a
// test's own call reports a purchase: [a_2.ownedSkus] or [a_2.reportPurchase].
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object BillingResponseCode {
    const val OK = 0
    const val USER_CANCELED = 1
    const val ITEM_ALREADY_OWNED = 7
}

object SkuType {
    const val SUBS = "subs"
}

class BillingResult(val responseCode: Int)

class SkuDetails(
    val sku: String,
    val type: String,
    val price: String,
    val subscriptionPeriod: String,
    val freeTrialPeriod: String
)

class Purchase(val skus: List<String>, val purchaseToken: String, val purchaseState: Int, val isAcknowledged: Boolean) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class SkuDetailsParams(val skusList: List<String>, val skuType: String)
class BillingFlowParams(val skuDetails: SkuDetails)
class AcknowledgePurchaseParams(val purchaseToken: String)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

open class a_2 internal constructor(private val purchasesListener: PurchasesUpdatedListener) {
    private val main = Handler(Looper.getMainLooper())
    private val ok = BillingResult(BillingResponseCode.OK)
    private val products = listOf(
        SkuDetails("premium_weekly", SkuType.SUBS, "$1.99", "P1W", "P3D"),
        SkuDetails("premium_monthly", SkuType.SUBS, "$4.99", "P1M", "P1W")
    )

    /** startConnection. */
    fun c(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(ok) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val found = products.filter { it.type == params.skuType && it.sku in params.skusList }
        main.post { listener.onSkuDetailsResponse(ok, found) }
    }

    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        val owned = products.filter { it.type == skuType && it.sku in ownedSkus }
            .map { Purchase(listOf(it.sku), "token-" + it.sku, Purchase.PurchaseState.PURCHASED, true) }
        main.post { listener.onQueryPurchasesResponse(ok, owned) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (params.skuDetails.sku in ownedSkus) return BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED)
        main.post { purchasesListener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        return ok
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(ok) }
    }

    /** For tests only: the user has just bought [sku]. */
    fun reportPurchase(sku: String) {
        ownedSkus += sku
        val purchase = Purchase(listOf(sku), "token-$sku", Purchase.PurchaseState.PURCHASED, false)
        main.post { purchasesListener.onPurchasesUpdated(ok, listOf(purchase)) }
    }

    companion object {
        /** SKUs reported as purchased; only tests add to it. */
        @JvmField val ownedSkus: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }
}

class b_2(
    version: String?,
    enablePendingPurchases: Boolean,
    context: Context,
    listener: PurchasesUpdatedListener
) : a_2(listener)
