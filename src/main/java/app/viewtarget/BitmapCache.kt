package app.viewtarget

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * Lookups and writes use a MemoryCache.Key, while removal takes the bitmap itself.
 */
interface BitmapCache {
    /** Gets the cached value for the given [key]. */
    fun get(key: MemoryCache.Key): RealMemoryCache.Value?

    /** Removes [bitmap] from the cache and returns whether it was cached. */
    fun remove(bitmap: Bitmap): Boolean

    /** Caches [bitmap] in memory for the given [key]. */
    fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, size: Int)

    /**
     * Trims the memory cache.
     */
    fun trimMemory(level: Int)
}
