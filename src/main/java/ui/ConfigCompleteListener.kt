package ui

import android.util.Log
import app.data.PromoTimerStore
import app.data.SubConfig
import com.brivodex.roarder.MainActivity
import com.google.android.gms.tasks.Task

/**
 * Applies the remote config values to the stores, after the defaults are set (step 0) and after
 * fetch and activate (step 1). A failed task leaves the values as they were.
 */
class ConfigCompleteListener(private val activity: MainActivity, private val step: Int) : (Task<*>) -> Unit {
    override fun invoke(task: Task<*>) {
        if (!task.isSuccessful) {
            Log.w("RemoteConfig", "remote config step $step failed", task.exception)
            return
        }
        val config = activity.remoteConfig
        SubConfig.isTrialVisible = config.getBoolean("trial_visible")
        PromoTimerStore.timeLeft.value = config.getLong("promo_seconds")
    }
}
