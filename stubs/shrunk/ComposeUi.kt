// Stand-ins for shrunk Compose UI types (see Compose.kt).

package o0

typealias f_2 = androidx.compose.ui.Modifier
