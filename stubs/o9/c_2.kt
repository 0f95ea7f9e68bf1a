// Stand-in for the shrunk remote config fetch: it fetches only when the last fetch is older than the
// minimum interval. No server can be had here, so a fetch finds no remote values and the fetched
// config stays as it was; only the fetch time is recorded.
package o9

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2

class c_2(
    private val handler: com.google.firebase.remoteconfig.internal.c_2,
    private val minimumFetchInterval: Long
) : (Task<b_2?>) -> Task<b_2?> {
    override fun invoke(cached: Task<b_2?>): Task<b_2?> {
        val metadata = handler.g.a
        val now = System.currentTimeMillis()
        if (now - metadata.getLong("last_fetch_time_in_millis", 0L) >= minimumFetchInterval * 1000) {
            metadata.edit().putLong("last_fetch_time_in_millis", now).apply()
        }
        return Tasks.forResult(cached.result)
    }
}
