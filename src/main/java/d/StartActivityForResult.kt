/*
 * Passes the result code and intent through unchanged, wrapped in an ActivityResult.
 */
package d

import android.content.Intent
import androidx.activity.result.ActivityResult

public class StartActivityForResult : ActivityResultContract<Any, Any>(0) {

    override fun b(c: Char): Boolean {
        return false
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return ActivityResult(resultCode, intent)
    }
}
