package app.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Gives the app's scaffold its Material theme. */
@Composable
fun ScaffoldPreviewBox(content: @Composable () -> Unit) = MaterialTheme(content = content)

/** Lays a whole screen over the full size. */
@Composable
fun ScreenPreviewBox(content: @Composable () -> Unit) = Box(Modifier.fillMaxSize()) { content() }
