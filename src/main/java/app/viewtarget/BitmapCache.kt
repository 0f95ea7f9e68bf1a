package app.viewtarget

import android.graphics.Bitmap
import app.viewtarget.k_2
import app.viewtarget.m_2

/**
 * Lookups and writes use a k_2 key, while removal takes the bitmap itself.
 */
interface BitmapCache {
    /** Gets the cached value for the given [key]. */
    fun get(key: k_2): m_2.a_2?

    /** Removes [bitmap] from the cache and returns whether it was cached. */
    fun remove(bitmap: Bitmap): Boolean

    /** Caches [bitmap] in memory for the given [key]. */
    fun set(key: k_2, bitmap: Bitmap, isSampled: Boolean, size: Int)

    /**
     * Trims the memory cache.
     */
    fun trimMemory(level: Int)
}
