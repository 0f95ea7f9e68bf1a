// Stand-in for the shrunk holder of the analytics instance (a) and its lock (b).
package a9

import com.google.firebase.analytics.FirebaseAnalytics

object a_2 {
    @Volatile @JvmField var a: FirebaseAnalytics? = null
    @JvmField val b = Any()
}
