// Stand-in for the shrunk supplier of Volley's disk cache folder.
package x4

import android.content.Context
import com.android.volley.toolbox.DiskBasedCache
import java.io.File

class k_2(private val context: Context) : DiskBasedCache.FileSupplier {
    override fun get() = File(context.cacheDir, "volley")
}
