// Stand-in for the shrunk Firebase app (a_2) as MainActivity reaches it: its context (a), its
// components (d) and the not-deleted check (a()). FirebaseInitializer creates it at start, where
// Firebase's own start-up provider would.
package com.google.firebase

import android.content.Context
import androidx.startup.Initializer

class a_2 private constructor(@JvmField val a: Context) {
    @JvmField val d = Components(this)

    /** Checks that the app was not deleted; nothing deletes it here. */
    fun a() {}

    /** The app's one registered component: remote config. */
    class Components(private val app: a_2) {
        private val remoteConfig by lazy { n9.n_2(app.a) }

        fun <T> a(type: Class<T>): T = type.cast(remoteConfig)
    }

    companion object {
        @Volatile
        private var instance: a_2? = null

        @JvmStatic
        fun b(): a_2 = instance ?: throw IllegalStateException("FirebaseApp is not initialized")

        @JvmStatic
        fun initializeApp(context: Context) = a_2(context.applicationContext).also { instance = it }
    }
}

class FirebaseInitializer : Initializer<a_2> {
    override fun create(context: Context) = a_2.initializeApp(context)
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
