package app.addon

import kotlinx.coroutines.flow.MutableStateFlow

/** Progress (0 to 1) of the running download or step, and whether the last step has finished. */
object DownloadEvents {
    val progress = MutableStateFlow(0f)
    val finished = MutableStateFlow(false)
}
