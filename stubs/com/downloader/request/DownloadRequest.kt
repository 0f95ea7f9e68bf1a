// Stand-in for the shrunk PRDownloader request builder (e_2) and request (a_2), with the fields
// AddonDetails sets.
package m6

import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import java.util.concurrent.Future

/** Builder: url, folder, file name. */
class e_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: String)

class a_2(builder: e_2) {
    @JvmField val a = builder.a
    @JvmField val b = builder.b
    @JvmField val c = builder.c
    /** Sequence number. */
    @JvmField var d = 0
    @JvmField var e: Future<*>? = null
    @JvmField var k: OnProgressListener? = null
    @JvmField var l: OnDownloadListener? = null
    /** Start-or-resume listener. */
    @JvmField var m: (() -> Unit)? = null
    /** Pause listener. */
    @JvmField var n: (() -> Unit)? = null
    /** Download id. */
    @JvmField var o = 0
    /** Status: 1 queued, 2 running, 4 completed, 5 cancelled, 6 failed. */
    @Volatile @JvmField var p = 0
}
