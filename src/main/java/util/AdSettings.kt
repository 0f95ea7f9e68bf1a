package util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object AdSettings {
    /** True once a purchase removed the ads. */
    var adsRemoved by mutableStateOf(false)
}
