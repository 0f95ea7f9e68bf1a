// Stand-in for the shrunk Compose Density (see Compose.kt).

package u1

typealias b_2 = androidx.compose.ui.unit.Density
