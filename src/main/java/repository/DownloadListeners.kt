package repository

import android.util.Log
import app.addon.DownloadEvents
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.Progress

/** Hands a running download's progress to the page's progress bar. */
object DownloadEventListener : OnProgressListener {
    override fun onProgress(progress: Progress) {
        if (progress.totalBytes > 0) {
            DownloadEvents.progress.value = progress.currentBytes.toFloat() / progress.totalBytes
        }
    }
}

/** A saved file marks the add-on downloaded; a failure marks nothing and brings the button back. */
class DownloadStatusListener : OnDownloadListener {
    override fun onDownloadComplete() {
        DownloadStateStore.state.value = DownloadState(downloaded = true)
    }

    override fun onError(error: Error) {
        Log.w("Download", "download failed: $error")
        DownloadStateStore.state.value = DownloadState()
        DownloadEvents.finished.value = true
    }
}
