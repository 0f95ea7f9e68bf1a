// Stand-in for the supplier of Volley's disk cache folder.
package x4

import android.content.Context
import com.android.volley.toolbox.DiskBasedCache
import java.io.File

class CacheDirSupplier(private val context: Context) : DiskBasedCache.FileSupplier {
    override fun get() = File(context.cacheDir, "volley")
}
