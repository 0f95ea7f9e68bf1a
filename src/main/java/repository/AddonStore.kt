package repository

import com.brivodex.roarder.data.Addons
import kotlinx.coroutines.flow.MutableStateFlow

/** The loaded catalogue; empty until App's request delivers it. */
object AddonStore {
    val addons = MutableStateFlow(Addons())
}
