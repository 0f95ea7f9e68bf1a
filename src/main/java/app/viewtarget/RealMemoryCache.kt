package app.viewtarget

import android.graphics.Bitmap

class RealMemoryCache {
    /** A cached bitmap and whether it was sampled down. */
    class Value(val bitmap: Bitmap, val isSampled: Boolean)
}
