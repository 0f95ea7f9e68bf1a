// Stand-in for Firebase remote config: its context, executor, the fetched, activated and default
// config caches, and the fetch handler. Values come from the activated config, else from the
// defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseRemoteConfig(@JvmField val context: Context) {
    @JvmField val executor: Executor = Executors.newSingleThreadExecutor()
    @JvmField val fetchedConfigsCache = ConfigCacheClient()
    @JvmField val activatedConfigsCache = ConfigCacheClient()
    @JvmField val defaultConfigsCache = ConfigCacheClient()
    @JvmField val fetchHandler = ConfigFetchHandler(executor, fetchedConfigsCache, ConfigMetadataClient(context))

    fun getString(key: String): String = activatedConfigsCache.value(key) ?: defaultConfigsCache.value(key) ?: ""
    fun getBoolean(key: String) = getString(key).toBoolean()
    fun getLong(key: String) = getString(key).toLongOrNull() ?: 0L
}
