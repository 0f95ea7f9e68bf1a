// Stand-in for the shrunk Firebase remote config (a_2): its context (a), executor (c), the fetched
// (d), activated (e) and default (f) config caches, and the fetch handler (g). Values come from the
// activated config, else from the defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.c_2
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class a_2(@JvmField val a: Context) {
    @JvmField val c: Executor = Executors.newSingleThreadExecutor()
    @JvmField val d = ConfigCacheClient()
    @JvmField val e = ConfigCacheClient()
    @JvmField val f = ConfigCacheClient()
    @JvmField val g = c_2(c, d, ConfigMetadataClient(a))

    fun getString(key: String): String = e.value(key) ?: f.value(key) ?: ""
    fun getBoolean(key: String) = getString(key).toBoolean()
    fun getLong(key: String) = getString(key).toLongOrNull() ?: 0L
}
