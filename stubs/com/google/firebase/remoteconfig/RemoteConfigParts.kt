// Stand-in for the remote config pieces MainActivity names: the settings task (StoreConfigSettings),
// the settings and their builder, the component, and the continuations it chains
// (DiscardFetchResult, ActivateFetchedConfig, DiscardStoredDefaults).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import java.util.concurrent.Callable

/** Stores the settings in the metadata preferences. */
class StoreConfigSettings(private val config: FirebaseRemoteConfig, private val settings: FirebaseRemoteConfigSettings) : Callable<Any?> {
    override fun call(): Any? {
        config.fetchHandler.metadataClient.preferences.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit()
        return null
    }
}

/** Settings: the minimum fetch interval in seconds. */
class FirebaseRemoteConfigSettings(builder: Builder, unused: Any?) {
    @JvmField val minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds

    class Builder {
        @JvmField var minimumFetchIntervalInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
    }
}

/** The remote config component; getDefault() is the default instance. */
class RemoteConfigComponent(context: Context) {
    private val config by lazy { FirebaseRemoteConfig(context) }

    fun getDefault() = config
}

/** Drops a fetch result. */
class DiscardFetchResult : (ConfigContainer?) -> Task<Any?> {
    override fun invoke(fetched: ConfigContainer?) = Tasks.forResult<Any?>(null)

    companion object {
        @JvmField val INSTANCE = DiscardFetchResult()
    }
}

/** Drops the stored defaults. */
class DiscardStoredDefaults : (ConfigContainer) -> Task<Any?> {
    override fun invoke(defaults: ConfigContainer) = Tasks.forResult<Any?>(null)

    companion object {
        @JvmField val INSTANCE = DiscardStoredDefaults()
    }
}

/** Activates the fetched config when it is newer than the activated one (which is always 0). */
class ActivateFetchedConfig(private val config: FirebaseRemoteConfig, private val which: Int) : (Any?) -> Task<Boolean> {
    override fun invoke(ignored: Any?): Task<Boolean> {
        val fetched = config.fetchedConfigsCache.container
        val activated = config.activatedConfigsCache.container
        if (fetched == null || (activated != null && !fetched.fetchTime.after(activated.fetchTime))) return Tasks.forResult(false)
        config.activatedConfigsCache.put(fetched)
        return Tasks.forResult(true)
    }
}
