package repository

import kotlinx.coroutines.flow.MutableStateFlow

data class DownloadState(val downloaded: Boolean = false, val downloading: Boolean = false)

/** The download state of the open add-on page. */
object DownloadStateStore {
    val state = MutableStateFlow(DownloadState())
}
