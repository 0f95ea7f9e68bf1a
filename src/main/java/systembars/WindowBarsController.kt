/*
 * Styles the status and navigation bars of the window that hosts a view. Icon appearance goes
 * through the view's insets controller, and bar colors are written to the activity window as ARGB.
 * Each setter sets the icon flag, then reads it back to decide whether to transform the color.
 */
package systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Applies system bar styling to the host window of a view. */
class WindowBarsController(
    private val view: View
) : SystemBarsStyle {

    /**
     * Null when no Activity is found in the context chain; color writes are then skipped while
     * icon flags are still set.
     */
    private val window: Window? = view.context.findWindow()
    /**
     * The !! makes construction throw if ViewCompat returns no controller for the view.
     */
    private val insetsController: WindowInsetsControllerCompat =
        ViewCompat.getWindowInsetsController(view)!!

    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController.isAppearanceLightStatusBars = darkIcons
        window?.statusBarColor = color.let { barColor ->
            when {
                // The flag was just set to darkIcons, so this branch runs only if dark icons were
                // requested but the flag reads back false. The transform, such as
                // SystemBarsDefaults.scrimTransform, then darkens the color to suit light icons.
                darkIcons && !insetsController.isAppearanceLightStatusBars -> transformColorForLightContent(barColor)
                else -> barColor
            }
        }.toArgb()
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController.isAppearanceLightNavigationBars = darkIcons
        // The contrast setting exists only from API 29, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = navigationBarContrastEnforced
        }
        window?.navigationBarColor = color.let { barColor ->
            when {
                // Same read-back check as for the status bar.
                darkIcons && !insetsController.isAppearanceLightNavigationBars -> transformColorForLightContent(barColor)
                else -> barColor
            }
        }.toArgb()
    }

    override fun setBarColors(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        SystemBarsUtil.applyBarColors(
            this,
            color,
            darkIcons,
            navigationBarContrastEnforced,
            transformColorForLightContent
        )
    }
}

/** Walks the context wrappers up to the hosting activity and returns its window. */
private fun Context.findWindow(): Window? {
    var context = this
    // Activity is itself a ContextWrapper, so it is caught here before unwrapping; a context that
    // is not a wrapper ends the walk with null.
    while (context is ContextWrapper) {
        if (context is Activity) return context.window
        context = context.baseContext
    }
    return null
}
