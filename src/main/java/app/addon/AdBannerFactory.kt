/*
 * Being a Function1 from Context to view, the object can be passed directly as a view factory.
 * Each call builds a new banner, takes its unit id from string resources and starts the ad load
 * before returning the view.
 */
package app.addon

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.kawaii.craft.mods.R

/**
 * Creates a banner ad view and starts loading an ad into it.
 */
object AdBannerFactory : Function1<Context, BaseAdView> {
    override fun invoke(context: Context): BaseAdView {
        val ad: BaseAdView = AdView(context)
        ad.setAdSize(AdSize.BANNER)
        ad.setAdUnitId(context.getString(R.string.banner_ad_unit_id))
        val adRequest = AdRequest.Builder().build()
        ad.loadAd(adRequest)

        return ad
    }
}
