/*
 * Click handler for a file entry: stores that file as the shared selection, replacing any earlier
 * choice.
 */
package app.addon

import com.brivodex.roarder.data.DownloadFile
import androidx.compose.runtime.MutableState

class SelectDownloadFileAction(
    private val file: DownloadFile,
    private val selected: MutableState<DownloadFile?>
): () -> Unit {
    override fun invoke() {
        selected.value = file
    }
}
