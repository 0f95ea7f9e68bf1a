// Stand-in for the PRDownloader queue (DownloadRequestQueue) and download runnable
// (DownloadRunnable): the download itself, over HTTP into the request's folder, with progress and
// completion posted to the main thread.
package com.downloader.internal

import android.os.Handler
import android.os.Looper
import com.downloader.Error
import com.downloader.Progress
import com.downloader.Status
import com.downloader.request.DownloadRequest
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class DownloadRequestQueue private constructor() {
    /** Running requests by download id. */
    @JvmField val currentRequestMap = ConcurrentHashMap<Int, DownloadRequest>()
    @JvmField val sequenceGenerator = AtomicInteger()

    fun cancelAll() {
        for (request in currentRequestMap.values) {
            request.status = Status.CANCELLED
            request.future?.cancel(true)
        }
        currentRequestMap.clear()
    }

    companion object {
        private val queue = DownloadRequestQueue()

        @JvmStatic
        fun getInstance() = queue
    }
}

class DownloadRunnable(private val request: DownloadRequest) : Runnable {
    private val main = Handler(Looper.getMainLooper())

    /**
     * Unlike PRDownloader, which can pause a download and later resume it from the bytes already
     * saved, this run never pauses, never calls onPauseListener and always starts from the first
     * byte.
     */
    override fun run() {
        if (request.status == Status.CANCELLED) return
        request.status = Status.RUNNING
        main.post { request.onStartOrResumeListener?.onStartOrResume() }
        val file = File(request.dirPath, request.fileName)
        val temp = File(request.dirPath, request.fileName + ".temp")
        try {
            val connection = URL(request.url).openConnection() as HttpURLConnection
            val code = connection.responseCode
            if (code !in 200..299) return finish(Status.FAILED) { request.onDownloadListener?.onError(Error(code, null)) }
            val total = connection.contentLengthLong
            temp.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        if (request.status == Status.CANCELLED || Thread.currentThread().isInterrupted) return
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val progress = Progress(done, total)
                        main.post { request.onProgressListener?.onProgress(progress) }
                    }
                }
            }
            if (!temp.renameTo(file)) throw IOException("cannot save $file")
            finish(Status.COMPLETED) { request.onDownloadListener?.onDownloadComplete() }
        } catch (e: IOException) {
            temp.delete()
            finish(Status.FAILED) { request.onDownloadListener?.onError(Error(0, e)) }
        }
    }

    private fun finish(status: Status, callback: () -> Unit) {
        DownloadRequestQueue.getInstance().currentRequestMap.remove(request.downloadId)
        if (request.status == Status.CANCELLED) return
        request.status = status
        main.post(callback)
    }
}
