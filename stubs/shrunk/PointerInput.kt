// Stand-ins for the shrunk Compose pointer input scope (p_2) and filter (v_2) (see Compose.kt).

package c1

interface p_2

class v_2(
    @JvmField val viewConfiguration: androidx.compose.ui.platform.m1_2,
    @JvmField val density: u1.b_2
) : p_2
