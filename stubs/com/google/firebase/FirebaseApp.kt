// Stand-in for the Firebase app as MainActivity reaches it: its context (applicationContext), its
// components (componentRuntime) and the not-deleted check. FirebaseInitializer creates it at start,
// where Firebase's own start-up provider would.
package com.google.firebase

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.remoteconfig.RemoteConfigComponent

class FirebaseApp private constructor(@JvmField val applicationContext: Context) {
    @JvmField val componentRuntime = ComponentRuntime(this)

    /** Checks that the app was not deleted; nothing deletes it here. */
    fun checkNotDeleted() {}

    /** The app's one registered component: remote config. */
    class ComponentRuntime(private val app: FirebaseApp) {
        private val remoteConfig by lazy { RemoteConfigComponent(app.applicationContext) }

        fun <T> get(type: Class<T>): T = type.cast(remoteConfig)
    }

    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun getInstance(): FirebaseApp = instance ?: throw IllegalStateException("FirebaseApp is not initialized")

        @JvmStatic
        fun initializeApp(context: Context) = FirebaseApp(context.applicationContext).also { instance = it }
    }
}

class FirebaseInitializer : Initializer<FirebaseApp> {
    override fun create(context: Context) = FirebaseApp.initializeApp(context)
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
