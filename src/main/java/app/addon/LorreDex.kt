/*
 * Builds a download dialog in which the user picks one file of an addon and then confirms.
 * DownloadDialog keeps the current choice in a remembered MutableState that starts at null. The
 * list content built by SelectAddonFileAction receives the addon and that state, and the confirm
 * button's DismissAndSelectAction reads the same state on click. The caller owns visibility
 * through showDialog and setShowDialog. SelectOfferItem draws one selectable row whose icon and
 * text colour follow its selected flag.
 */
package app.addon

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.kawaii.craft.mods.R
import com.brivodex.roarder.data.Addon
import com.brivodex.roarder.data.DownloadFile

@Composable
fun SelectOfferItem(
    text: String,
    selected: Boolean,
    select: () -> Unit,
) {
    // The whole row is clickable, so tapping either the icon or the text triggers select.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .clickable(
                onClick = select
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon switches between the selected and unselected drawable, and it is decorative, so
        // it has no content description.
        Image(
            modifier = Modifier,
            painter = painterResource(
                if (selected) R.drawable.ic_selected_item else R.drawable.ic_sub_offer
            ),
            contentDescription = null
        )

        Text(
            text = text,
            modifier = Modifier
                .padding(start = 10.dp, top = 4.dp, end = 5.dp, bottom = 4.dp),
            color = if (selected) AppColors.Highlight else AppColors.Muted,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DownloadDialog(
    addon: Addon,
    action: (DownloadFile?) -> Unit,
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
) {
    val scroll = rememberLazyListState()
    // Remembered outside the showDialog check, so a choice survives hiding and reopening the
    // dialog while this composable stays in composition.
    val selected = remember { mutableStateOf<DownloadFile?>(null) }

    if (showDialog) {
        Column {
            // Dismissing by tapping outside only hides the dialog, and action runs only from the
            // confirm button.
            AlertDialog(
                onDismissRequest = { setShowDialog(false) },
                confirmButton = {
                    Button(
                        onClick = remember(setShowDialog, action, selected) {
                            // Keyed on its three inputs, so the button keeps the same handler
                            // object across recompositions until one of them changes.
                            DismissAndSelectAction(setShowDialog, action, selected)
                        },
                        content = DownloadDialogComposables.downloadButton
                    )
                },
                title = DownloadDialogComposables.downloadDialogTitle,
                text = {
                    Column(verticalArrangement = Arrangement.Top) {
                        Text(stringResource(R.string.dialog_download_description))

                        Spacer(Modifier.padding(top = 16.dp))

                        // The list content gets the shared selected state, so a choice made in the
                        // list is what the confirm button later reads.
                        LazyColumn(
                            state = scroll,
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 5.dp),
                            content = SelectAddonFileAction(
                                addon,
                                selected
                            )
                        )
                    }
                },
                backgroundColor = AppColors.DialogBackground
            )
        }
    }
}
