/*
 * Holds whether the user is premium as Compose state, starting false.
 */
package premium

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object PremiumStatus {
    var isPremium by mutableStateOf(false)
}
