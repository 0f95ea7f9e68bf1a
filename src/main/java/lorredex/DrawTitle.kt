/*
 * Draws a bold, centered title in the theme's title color, limited to two lines; callers supply
 * the size and modifier, as the addon tile does.
 */
package lorredex

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import theme.TitleTextColor

@Composable
fun DrawTitle(text: String, fontSize: TextUnit, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = TitleTextColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 2
    )
}
