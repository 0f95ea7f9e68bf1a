/*
 * Confirm-button handler: hides the dialog, then passes the current selection, which may be null,
 * to the callback.
 */
package app.addon

import com.brivodex.roarder.data.DownloadFile
import androidx.compose.runtime.MutableState

class DismissAndSelectAction(
    private val setShowDialog: (Boolean) -> Unit,
    private val action: (DownloadFile?) -> Unit,
    private val selected: MutableState<DownloadFile?>
): () -> Unit {
    override fun invoke() {
        setShowDialog(false)
        // Reads the state at click time, so the latest choice is passed.
        action(selected.value)
    }
}
