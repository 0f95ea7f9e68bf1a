package app.viewtarget

import android.graphics.Bitmap

class m_2 {
    /** A cached bitmap and whether it was sampled down. */
    class a_2(val bitmap: Bitmap, val isSampled: Boolean)
}
