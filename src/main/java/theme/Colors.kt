/*
 * Fixed colour constants for buttons, the progress bar and text, some grouped in AppColors and
 * some at top level.
 */
package theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val openButton = Color(0xFFA5D6A7)
    val actionButton = Color(0xFF90CAF9)
    val progressTrack = Color(0xFF455A64)
    val progressText = Color.White
}

val ButtonColor = Color(0xFF90CAF9)
val PremiumButtonColor = Color(0xFFFFCA28)
val LoadingBackgroundColor = Color(0xFFE0E0E0)
val TitleTextColor = Color(0xFF1A1A2E)
