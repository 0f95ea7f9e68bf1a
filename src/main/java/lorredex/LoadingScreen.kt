/*
 * Shows a placeholder tile with a spinning progress indicator on a rounded, tinted background.
 */
package lorredex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.LoadingBackgroundColor

/**
 * Uses the same size, padding and corner radius as AddonItem, so a loading tile takes exactly the
 * space of a real one.
 */
@Composable
fun ShowLoading(){
    // The clip comes before the background, so the background has rounded corners.
    Box(
        modifier = Modifier
            .width(150.dp)
            .height(160.dp)
            .padding(15.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(LoadingBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is given, so the indicator spins indefinitely.
        CircularProgressIndicator()
    }
}
