/*
 * Tracks the app's current activity through activity lifecycle callbacks. Whenever the process
 * comes to the foreground, it uses that activity to show an app-open ad or to start loading one.
 * The constructor registers both observers, so creating one instance is enough to wire it up. The
 * activity field is written by the callbacks and read in onStart.
 */
package com.brivodex.roarder

import ads.AdsManager
import ads.AppOpenAdCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.kawaii.craft.mods.R

class AppOpenManager(app: App) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    @JvmField
    var currentActivity: Activity? = null

    init {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Assumes a tracked activity exists when the process-level ON_START arrives; the !! throws
        // if none has been created or started yet.
        val activity = currentActivity!!
        AdsManager.setActivity(activity)
        if (!AdsManager.isShowingAd && AdsManager.isAdAvailable()) {
            AdsManager.showAd(activity)
        } else if (!AdsManager.isAdAvailable()) {
            AdsManager.loadCallback = AppOpenAdCallback(activity)
            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(activity.application, activity.resources.getString(R.string.open_ad_unit_id), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, AdsManager.loadCallback!!)
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}
