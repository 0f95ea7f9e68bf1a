// Stand-in for the shrunk PRDownloader queue (b_2) and download runnable (c_2): the download itself,
// over HTTP into the request's folder, with progress and completion posted to the main thread.
package k6

import android.os.Handler
import android.os.Looper
import com.downloader.Error
import com.downloader.Progress
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import m6.a_2

class b_2 private constructor() {
    /** Running requests by download id. */
    @JvmField val a = ConcurrentHashMap<Int, a_2>()
    /** Sequence numbers. */
    @JvmField val b = AtomicInteger()

    fun cancelAll() {
        for (request in a.values) {
            request.p = 5
            request.e?.cancel(true)
        }
        a.clear()
    }

    companion object {
        private val queue = b_2()

        @JvmStatic
        fun a() = queue
    }
}

class c_2(private val request: a_2) : Runnable {
    private val main = Handler(Looper.getMainLooper())

    override fun run() {
        if (request.p == 5) return
        request.p = 2
        main.post { request.m?.invoke() }
        val file = File(request.b, request.c)
        val temp = File(request.b, request.c + ".temp")
        try {
            val connection = URL(request.a).openConnection() as HttpURLConnection
            val code = connection.responseCode
            if (code !in 200..299) return finish(6) { request.l?.onError(Error(code, null)) }
            val total = connection.contentLengthLong
            temp.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        if (request.p == 5 || Thread.currentThread().isInterrupted) return
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val progress = Progress(done, total)
                        main.post { request.k?.onProgress(progress) }
                    }
                }
            }
            if (!temp.renameTo(file)) throw IOException("cannot save $file")
            finish(4) { request.l?.onDownloadComplete() }
        } catch (e: IOException) {
            temp.delete()
            finish(6) { request.l?.onError(Error(0, e)) }
        }
    }

    private fun finish(status: Int, callback: () -> Unit) {
        b_2.a().a.remove(request.o)
        if (request.p == 5) return
        request.p = status
        main.post(callback)
    }
}
