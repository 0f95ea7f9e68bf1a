// Stand-in for the holder of the analytics instance and its lock.
package com.google.firebase.analytics

object AnalyticsHolder {
    @Volatile @JvmField var instance: FirebaseAnalytics? = null
    @JvmField val lock = Any()
}
