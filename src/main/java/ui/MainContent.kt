package ui

import androidx.compose.runtime.Composable
import app.nav.ScaffoldPreviews

object MainContent {
    /** The app's root: the scaffold with styled system bars and the navigation host. */
    val content: @Composable () -> Unit = ScaffoldPreviews.wrappedScaffoldPreview
}
