/*
 * Renders one grid cell by index, pairing the addon with a click handler built from the stored
 * callbacks.
 */
package app.addons

import lorredex.AddonItem
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivodex.roarder.data.Addon

class AddonItemContent(
    private val addons: List<Addon>,
    private val onSubRoute: () -> Unit,
    private val onAddonSelected: (Int) -> Unit
) {

    @Composable
    operator fun invoke(index: Int) {
        // index must lie within addons; there is no bounds check here.
        val addon = addons[index]
        val activity = LocalContext.current as Activity

        AddonItem(
            addon,
            AddonClickHandler(onSubRoute, activity, onAddonSelected)
        )
    }
}
