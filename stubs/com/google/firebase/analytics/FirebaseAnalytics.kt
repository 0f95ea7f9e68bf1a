// Stand-in for Firebase Analytics (its servers can't be had): the instance MainActivity keeps.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor(val context: Context) {
    companion object {
        @JvmStatic
        fun getInstance(context: Context) = FirebaseAnalytics(context.applicationContext)
    }
}
