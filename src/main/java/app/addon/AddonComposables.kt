/*
 * Holds a stored composable lambda that draws an AdBanner preview.
 */
package app.addon

import androidx.compose.runtime.Composable

object AddonComposables {
    val preview: @Composable () -> Unit =
        { AdBanner() }
}
