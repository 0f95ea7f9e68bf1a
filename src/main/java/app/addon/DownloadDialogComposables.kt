/*
 * Holds the download dialog's title and confirm-button label as stored composable lambdas, both
 * reading their text from string resources.
 */
package app.addon

import lorredex.DrawTitle
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.kawaii.craft.mods.R

object DownloadDialogComposables {

    val downloadDialogTitle: @Composable () -> Unit = {
        DrawTitle(stringResource(R.string.dialog_download_title), 18.sp, Modifier)
    }

    /**
     * The RowScope receiver matches Button's content slot, so this lambda can be passed to it
     * directly.
     */
    val downloadButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.dialog_download_positive_btn))
    }
}
