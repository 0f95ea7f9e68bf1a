package d

import android.content.Intent

public abstract class ActivityResultContract<I, O>(value: Int) {

    abstract fun b(c: Char): Boolean

    /** Turns an activity result code and its intent into the output value. */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

}
