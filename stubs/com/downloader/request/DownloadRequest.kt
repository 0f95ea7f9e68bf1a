// Stand-in for the PRDownloader request builder (DownloadRequestBuilder) and request
// (DownloadRequest), with the fields AddonDetails sets.
package com.downloader.request

import com.downloader.OnDownloadListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.Status
import java.util.concurrent.Future

class DownloadRequestBuilder(@JvmField val url: String, @JvmField val dirPath: String, @JvmField val fileName: String)

/**
 * A bare field holder here, whereas PRDownloader's DownloadRequest also has start(listener), which
 * queues the download and returns its id.
 */
class DownloadRequest(builder: DownloadRequestBuilder) {
    @JvmField val url = builder.url
    @JvmField val dirPath = builder.dirPath
    @JvmField val fileName = builder.fileName
    @JvmField var sequenceNumber = 0
    @JvmField var future: Future<*>? = null
    @JvmField var onProgressListener: OnProgressListener? = null
    @JvmField var onDownloadListener: OnDownloadListener? = null
    @JvmField var onStartOrResumeListener: OnStartOrResumeListener? = null
    @JvmField var onPauseListener: OnPauseListener? = null
    @JvmField var downloadId = 0
    @Volatile @JvmField var status: Status? = null
}
