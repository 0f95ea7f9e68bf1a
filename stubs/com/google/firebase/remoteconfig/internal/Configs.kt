// Stand-in for Firebase remote config internals: the config container (b_2), the fetch handler (c_2),
// a config cache and the settings/metadata preferences.
package com.google.firebase.remoteconfig.internal

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.concurrent.Executor
import org.json.JSONArray
import org.json.JSONObject

/** Config values (a) and when they were fetched (b). */
class b_2(@JvmField val a: JSONObject, @JvmField val b: Date, @JvmField val c: JSONArray, @JvmField val d: JSONObject) {
    companion object {
        /** The fetch time of defaults. */
        @JvmField val f = Date(0L)
    }
}

/** Fetch handler: executor (c), fetched configs (e), metadata (g). */
class c_2(@JvmField val c: Executor, @JvmField val e: ConfigCacheClient, @JvmField val g: ConfigMetadataClient) {
    companion object {
        /** Default minimum fetch interval: 12 hours. */
        @JvmField val i = 43200L
    }
}

class ConfigCacheClient {
    @Volatile
    var container: b_2? = null

    fun b(): Task<b_2?> = Tasks.forResult(container)

    fun c(value: b_2): Task<b_2> {
        container = value
        return Tasks.forResult(value)
    }

    fun value(key: String): String? = container?.a?.optString(key, null)
}

/** Settings and fetch metadata, kept in preferences (a). */
class ConfigMetadataClient(context: Context) {
    @JvmField val a: SharedPreferences = context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE)
}
