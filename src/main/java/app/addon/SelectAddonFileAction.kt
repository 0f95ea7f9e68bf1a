package app.addon

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.brivodex.roarder.data.Addon
import com.brivodex.roarder.data.DownloadFile

/**
 * The download dialog's list: one item per file of the add-on, the selected one highlighted.
 */
class SelectAddonFileAction(
    private val addon: Addon,
    private val selected: MutableState<DownloadFile?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(addon.meta_box.download_files) { file ->
            SelectOfferItem(file.title, selected.value == file, SelectDownloadFileAction(file, selected))
        }
    }
}
