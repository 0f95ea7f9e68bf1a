package systembars

import androidx.compose.ui.graphics.Color

/**
 * The transform is applied to a bar color only when dark icons are requested but the platform
 * cannot show them, so light icons still stay readable.
 */
interface SystemBarsStyle {

    /**
     * Update status bar color.
     */
    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    )

    /**
     * Update navigation bar color.
     */
    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    )

    /**
     * Update both status bar and navigation bar colors.
     */
    fun setBarColors(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
