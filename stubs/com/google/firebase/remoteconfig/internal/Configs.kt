// Stand-in for Firebase remote config internals: the config container, the fetch handler, a config
// cache and the settings/metadata preferences.
package com.google.firebase.remoteconfig.internal

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.concurrent.Executor
import org.json.JSONArray
import org.json.JSONObject

/** Config values (configsJson) and when they were fetched (fetchTime). */
class ConfigContainer(
    @JvmField val configsJson: JSONObject,
    @JvmField val fetchTime: Date,
    @JvmField val abtExperiments: JSONArray,
    @JvmField val personalizationMetadata: JSONObject
) {
    companion object {
        /** The fetch time of defaults. */
        @JvmField val DEFAULTS_FETCH_TIME = Date(0L)
    }
}

/** Fetch handler: its executor, the fetched configs and the metadata. */
class ConfigFetchHandler(
    @JvmField val executor: Executor,
    @JvmField val fetchedConfigsCache: ConfigCacheClient,
    @JvmField val metadataClient: ConfigMetadataClient
) {
    companion object {
        /** Default minimum fetch interval: 12 hours. */
        @JvmField val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L
    }
}

class ConfigCacheClient {
    @Volatile
    var container: ConfigContainer? = null

    fun get(): Task<ConfigContainer?> = Tasks.forResult(container)

    fun put(value: ConfigContainer): Task<ConfigContainer> {
        container = value
        return Tasks.forResult(value)
    }

    fun value(key: String): String? = container?.configsJson?.optString(key, null)
}

/** Settings and fetch metadata, kept in preferences. */
class ConfigMetadataClient(context: Context) {
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE)
}
