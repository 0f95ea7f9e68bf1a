/*
 * Colour constants for highlights, muted text, dialogs and the splash background.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val Highlight = Color(0xFF2E7D32)
    val Muted = Color(0xFF757575)
    val DialogBackground = Color.White
}

val SplashBackground = Color(0xFFFFF3E0)
