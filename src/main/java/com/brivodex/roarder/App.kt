package com.brivodex.roarder

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import billing.PurchasesListener
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.kawaii.craft.mods.R
import com.brivodex.roarder.data.Addons
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import network.GsonRequest
import repository.AddonStore
import w4.CacheDispatcher
import w4.NetworkDispatcher
import w4.RequestQueue
import x4.CacheDirSupplier

class App : Application() {

    companion object {
        /**
         * Both are lateinit. billingClient is assigned only in the main process, so
         * getBillingClient throws anywhere else.
         */
        private lateinit var INSTANCE: App
        private lateinit var billingClient: a_2

        @JvmStatic
        fun getBillingClient(): a_2 = billingClient
        @JvmStatic
        fun getInstance(): App = INSTANCE
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        // On P and above, WebView data directories cannot be shared across processes. Secondary
        // processes get their own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }
        // The empty callback ignores the initialization status.
        MobileAds.initialize(this) {}
        val devicesTesting: List<String> = listOf("")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(devicesTesting).build()
        MobileAds.setRequestConfiguration(configuration)
        // The manager registers itself in its init, so no reference is kept here.
        AppOpenManager(this)
        val configMetrika = YandexMetricaConfig.newConfigBuilder(getString(R.string.app_metrika)).build()
        YandexMetrica.activate(applicationContext, configMetrika)
        YandexMetrica.enableActivityAutoTracking(this)
        // processName stays "" when no running process matches this pid, and then the block below
        // is skipped.
        val pid = android.os.Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var processName = ""
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) processName = processInfo.processName
        }
        // Billing, the request queue and the fetch run only in the main process, once per app
        // start.
        if (packageName == processName) {
            billingClient = b_2(null, true, this, PurchasesListener(this))

            val stack = HurlStack()
            val httpNetwork = BasicNetwork(stack)
            val cache = DiskBasedCache(CacheDirSupplier(applicationContext))
            val queue = RequestQueue(cache, httpNetwork)
            // stop any running dispatchers, then start the cache and network dispatchers
            val oldCacheDispatcher = queue.cacheDispatcher
            if (oldCacheDispatcher != null) {
                oldCacheDispatcher.quitRequested = true
                oldCacheDispatcher.interrupt()
            }
            for (dispatcher in queue.dispatchers) {
                if (dispatcher != null) {
                    dispatcher.quitRequested = true
                    dispatcher.interrupt()
                }
            }
            // A single dispatcher is built over the cache and network queues. Network dispatchers
            // follow, one per slot, so their count is the size of queue.dispatchers.
            val cacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)
            queue.cacheDispatcher = cacheDispatcher
            cacheDispatcher.start()
            for (index in queue.dispatchers.indices) {
                val dispatcher = NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery)
                queue.dispatchers[index] = dispatcher
                dispatcher.start()
            }

            // The resource holds URL-safe Base64. The first 2 characters of the decoded text are
            // dropped before use as the URL prefix.
            val base = Base64.decode(getString(R.string.addons_addr), Base64.URL_SAFE)
            val decoded = String(base, Charsets.UTF_8).drop(2)
            // Final URL is the prefix, then addons_ids, then addons_end, joined with no separator.
            val url = decoded + getString(R.string.addons_ids) + getString(R.string.addons_end)

            // The parsed catalogue goes to AddonStore. Errors are only logged.
            val request = GsonRequest(url, Addons::class.java, null, { AddonStore.addons.value = it }) { error ->
                Log.d(
                    "Error_Response",
                    error.toString()
                )
            }
            // add the request to the queue
            request.requestQueue = queue
            // The request is tracked in queue.currentRequests under that set's own lock before it
            // gets a sequence number.
            synchronized(queue.currentRequests) {
                queue.currentRequests.add(request)
            }
            request.setSequence(queue.sequenceGenerator.incrementAndGet())
            request.addMarker("add-to-queue")
            queue.sendRequestEvent(request, com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED)
            // When the request may not be cached it goes straight to the network queue. Otherwise it
            // enters the cache queue.
            if (!request.shouldCache()) {
                queue.networkQueue.add(request)
            } else {
                queue.cacheQueue.add(request)
            }
        }
    }
}
