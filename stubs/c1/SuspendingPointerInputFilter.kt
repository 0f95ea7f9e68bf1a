// Stand-ins for Compose's old pointer input scope (PointerInputScope) and the filter that serves it
// (SuspendingPointerInputFilter), which c1/ names.

package c1

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density

interface PointerInputScope

class SuspendingPointerInputFilter(
    @JvmField val viewConfiguration: ViewConfiguration,
    @JvmField val density: Density
) : PointerInputScope
