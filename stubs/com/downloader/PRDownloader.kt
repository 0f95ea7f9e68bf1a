// Stand-in for the PRDownloader download manager (no package is served): the listener types the app
// implements, the download status and cancelAll. The request, queue, runnable and executors are in
// com.downloader.request, com.downloader.internal and com.downloader.core.
package com.downloader

import com.downloader.internal.DownloadRequestQueue

class Progress(@JvmField val currentBytes: Long, @JvmField val totalBytes: Long)

/** Why a download failed: the HTTP status, or the connection's exception. */
class Error(val responseCode: Int, val connectionException: Exception?) {
    override fun toString() = "Error(responseCode=$responseCode, connectionException=$connectionException)"
}

enum class Status { QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN }

fun interface OnStartOrResumeListener {
    fun onStartOrResume()
}

fun interface OnPauseListener {
    fun onPause()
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
    fun cancelAll() = DownloadRequestQueue.getInstance().cancelAll()
}
