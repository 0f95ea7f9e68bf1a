/*
 * Applies one color and icon setting to both system bars through a SystemBarsStyle, status bar
 * first and navigation bar second.
 */
package systembars

import androidx.compose.ui.graphics.Color

object SystemBarsUtil {

    /** Applies the same color and icon settings to both system bars. */
    fun applyBarColors(
        style: SystemBarsStyle,
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        style.setStatusBarColor(color, darkIcons, transformColorForLightContent)
        // Only the navigation bar receives the contrast flag.
        style.setNavigationBarColor(
            color,
            darkIcons,
            navigationBarContrastEnforced,
            transformColorForLightContent
        )
    }
}
