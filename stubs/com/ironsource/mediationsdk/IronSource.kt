// Stand-in for the IronSource ads SDK (an ad service is not rebuilt): it follows the activity's pause
// and resume and does nothing.
package com.ironsource.mediationsdk

import android.app.Activity

object IronSource {
    @JvmStatic
    fun onPause(activity: Activity) {}

    @JvmStatic
    fun onResume(activity: Activity) {}
}
