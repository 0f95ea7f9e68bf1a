package app.data

import kotlinx.coroutines.flow.MutableStateFlow

object PromoTimerStore {
    /** Seconds left on the subscription screen's promo countdown; its start comes from remote config. */
    val timeLeft = MutableStateFlow(0L)
}
