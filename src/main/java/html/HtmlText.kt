/*
 * Renders an HTML string as plain Text. Tags are parsed out in compact mode and the outer
 * whitespace is trimmed, so styling and link spans are lost.
 */
package html

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat

/** Shows HTML as plain text. */
@Composable
fun HtmlText(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = TextUnit.Unspecified) {
    Text(
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(),
        modifier = modifier,
        fontSize = fontSize
    )
}
