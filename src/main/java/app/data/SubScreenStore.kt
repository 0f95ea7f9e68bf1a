package app.data

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResponseCode
import com.android.billingclient.api.SkuDetails
import com.brivodex.roarder.App
import kotlinx.coroutines.flow.MutableStateFlow

object SubScreenStore {
    /** The subscription offered on the subscription screen; null while billing has not answered. */
    val skuDetails = MutableStateFlow<SkuDetails?>(null)

    /** Starts the billing flow; the purchase itself reaches billing.PurchasesListener. */
    fun subscribe(toMainRoute: () -> Unit, skuDetails: SkuDetails?, activity: Activity) {
        if (skuDetails == null) return toMainRoute()
        val result = App.getBillingClient().launchBillingFlow(activity, BillingFlowParams(skuDetails))
        if (result.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) toMainRoute()
    }

    /** Leaves the subscription screen for the main screen. */
    fun onPurchase(activity: Activity, toMainRoute: () -> Unit) = toMainRoute()
}
