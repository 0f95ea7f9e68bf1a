// Stand-in for the PRDownloader download manager (no package is served): the listener types the app
// implements and cancelAll. The shrunk request, queue, runnable and executors are in m6, k6, g6, u8.
package com.downloader

class Progress(@JvmField val currentBytes: Long, @JvmField val totalBytes: Long)

/** Why a download failed: the HTTP status, or the connection's exception. */
class Error(val responseCode: Int, val connectionException: Exception?) {
    override fun toString() = "Error(responseCode=$responseCode, connectionException=$connectionException)"
}

fun interface OnProgressListener {
    fun onProgress(progress: Progress)
}

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error)
}

object PRDownloader {
    @JvmStatic
    fun cancelAll() = k6.b_2.a().cancelAll()
}
