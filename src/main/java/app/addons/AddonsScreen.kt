/*
 * Builds the addons screen: AddonsScreen collects the store's addon flow as state and passes it
 * through AddonsScaffold, which stacks a title above a two-column grid. AddonList shows one cell
 * per addon, or loading placeholders while the list is empty. toAddonRoute receives a selected
 * addon's id, and toSubRoute runs for a locked addon when premium is missing.
 */
package app.addons

import lorredex.DrawTitle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kawaii.craft.mods.R
import com.brivodex.roarder.data.Addons
import repository.AddonStore

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddonList(
    addons: Addons,
    toAddonRoute: (Int) -> Unit,
    toSubRoute: () -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(vertical = 20.dp),
        content = {
            if (!addons.isEmpty()) {
                // A single AddonItemContent serves every cell, and each cell looks up its addon by
                // index.
                val itemContent = AddonItemContent(addons, toSubRoute, toAddonRoute)
                items(addons.size) { index -> itemContent(index) }
            } else {
                // A fixed count of three placeholder cells fills the two columns while nothing is
                // loaded: two in the first row and one in the second.
                items(3, itemContent = AddonGridLambdas.emptyItemLambda)
            }
        }
    )
}

@Composable
fun AddonsScreen(
    toAddonRoute: (Int) -> Unit,
    toSubRoute: () -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    // initial = Addons() makes the first frame empty, so the grid shows placeholders until the
    // flow emits.
    val addons: Addons = AddonStore.addons.collectAsState(initial = Addons()).value

    AddonsScaffold(addons, toAddonRoute, toSubRoute, scaffoldState)
}

@Composable
fun AddonsScaffold(
    addons: Addons,
    toAddonRoute: (Int) -> Unit,
    toSubRoute: () -> Unit,
    scaffoldState: ScaffoldState
) {
    Scaffold(
        scaffoldState = scaffoldState,
        content = { _ ->
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DrawTitle(
                    stringResource(id = R.string.main_title),
                    24.sp,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                )

                AddonList(addons, toAddonRoute, toSubRoute)
            }
        }
    )
}
