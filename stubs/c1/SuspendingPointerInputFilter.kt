// Stand-ins for the shrunk Compose pointer input scope (p_2) and filter (v_2) (see Compose.kt).

package c1

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density

interface p_2

class v_2(
    @JvmField val viewConfiguration: ViewConfiguration,
    @JvmField val density: Density
) : p_2
