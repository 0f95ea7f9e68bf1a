package app.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object SubConfig {
    /** Whether the subscription screen shows the user notifications; from remote config. */
    var isTrialVisible by mutableStateOf(false)
}
