/*
 * Converts a permission-request result intent into a map from each permission name to whether it
 * was granted, pairing a names array with a grant-code array by position.
 */
package d

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>(0) {

    override fun b(c: Char): Boolean {
        return false
    }

    public override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result and a missing intent both yield an empty map.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions: Array<out String>? =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults: IntArray? =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        val size: Int = grantResults.size
        val result: MutableList<Boolean> = ArrayList(size)
        for (i: Int in grantResults) {
            result.add(i == PackageManager.PERMISSION_GRANTED)
        }
        // zip stops at the shorter list, so three names with two codes drop the third name.
        return permissions.asList().zip(result).toMap()
    }
}
