package d

import android.content.Intent

public abstract class a_2<I, O>(value: Int) {

    abstract fun b(c: Char): Boolean

    /** Turns an activity result code and its intent into the output value. */
    abstract fun a(resultCode: Int, intent: Intent?): O

}
