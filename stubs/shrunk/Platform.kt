// Stand-ins for the shrunk Compose platform locals (see Compose.kt).

package androidx.compose.ui.platform

typealias m1_2 = ViewConfiguration

object h0_2 {
    @JvmField val e_4 = LocalDensity
    @JvmField val m_3 = LocalViewConfiguration
}
