package app.addon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.UiState
import app.state.UiStateHolder
import com.downloader.PRDownloader
import com.brivodex.roarder.data.DownloadFile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddonViewModel : ViewModel() {
    var currentStep = 0
    var downloadFile: DownloadFile? = null

    // Reset the shared state and cancel every running download
    override fun onCleared() {
        UiStateHolder.uiState.value = UiState()
        StepProgress.setProgress(0f)
        PRDownloader.cancelAll()
    }

    // Fills the progress in 100 steps, then marks the step as complete
    fun launchStep(step: Int) {
        StepProgress.isStepComplete.value = false
        viewModelScope.launch {
            for (i in 1..100) {
                // 100 steps of 19 ms take about 1.9 s in all; progress runs 0.01, 0.02 … 1.0.
                delay(19)
                StepProgress.setProgress(i.toFloat() / 100)
            }
            // Reached only when the loop finishes; if the scope is cancelled, the step never
            // advances.
            currentStep = step + 1
            StepProgress.isStepComplete.value = true
        }
    }
}
