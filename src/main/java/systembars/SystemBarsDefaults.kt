package systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Default values used when applying system bar styling,
 * such as the scrim color and transform function.
 */
object SystemBarsDefaults {

    /** Translucent black scrim. */
    val scrimColor = Color.Black.copy(alpha = 0.3f)

    /**
     * The transform function that draws [scrimColor] over a bar color
     * so that it suits light content.
     */
    val scrimTransform: (Color) -> Color = { original -> scrimColor.compositeOver(original) }
}
