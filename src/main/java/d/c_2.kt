package d

import android.content.Intent
import androidx.activity.result.ActivityResult

public class c_2 : a_2<Any, Any>(0) {

    override fun b(c: Char): Boolean {
        return false
    }

    /**
     * Wraps the code and intent as given; the intent may be null.
     */
    override fun a(resultCode: Int, intent: Intent?): Any {
        return ActivityResult(resultCode, intent)
    }
}
