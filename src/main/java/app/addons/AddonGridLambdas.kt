package app.addons

import lorredex.ShowLoading
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Held in an object so every placeholder cell reuses this one lambda instance.
 */
object AddonGridLambdas {

    // Placeholder item shown while the addon list is still empty
    val emptyItemLambda: @Composable LazyGridItemScope.(Int) -> Unit = { _ ->
        ShowLoading()
    }
}
