// Stand-in for the remote config fetch: it fetches only when the last fetch is older than the
// minimum interval. No server can be had here, so a fetch finds no remote values and the fetched
// config stays as it was; only the fetch time is recorded.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FetchIfCacheExpired(
    private val handler: ConfigFetchHandler,
    private val minimumFetchInterval: Long
) : (Task<ConfigContainer?>) -> Task<ConfigContainer?> {
    override fun invoke(cached: Task<ConfigContainer?>): Task<ConfigContainer?> {
        val metadata = handler.metadataClient.preferences
        val now = System.currentTimeMillis()
        if (now - metadata.getLong("last_fetch_time_in_millis", 0L) >= minimumFetchInterval * 1000) {
            metadata.edit().putLong("last_fetch_time_in_millis", now).apply()
        }
        return Tasks.forResult(cached.result)
    }
}
