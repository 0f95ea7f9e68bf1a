/*
 * Colours for the promo and subscription screens, their text and the username.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

val PromoBackground = Color(0xFFC62828)
val SubBackground = Color(0xFF263238)
val SubTextColor = Color.White
val UsernameColor = Color(0xFFFFCA28)
