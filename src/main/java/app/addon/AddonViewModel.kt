package app.addon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.downloader.PRDownloader
import com.brivodex.roarder.data.DownloadFile
import repository.DownloadState
import repository.DownloadStateStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddonViewModel : ViewModel() {
    var actionState = 0
    var downloadFile: DownloadFile? = null

    // Reset the shared state and cancel every running download
    override fun onCleared() {
        DownloadStateStore.state.value = DownloadState()
        DownloadEvents.progress.value = 0f
        PRDownloader.cancelAll()
    }

    // Fills the progress in 100 steps, then marks the step as complete
    fun runAction(step: Int) {
        DownloadEvents.finished.value = false
        viewModelScope.launch {
            for (i in 1..100) {
                // 100 steps of 19 ms take about 1.9 s in all; progress runs 0.01, 0.02 … 1.0.
                delay(19)
                DownloadEvents.progress.value = i.toFloat() / 100
            }
            // Reached only when the loop finishes; if the scope is cancelled, the step never
            // advances.
            actionState = step + 1
            DownloadEvents.finished.value = true
        }
    }
}
