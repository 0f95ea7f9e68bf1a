/*
 * Reads the post route argument as a string, because the route declares no type, and passes it,
 * possibly null, to openAddonById.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.addon.openAddonById

object PostScreenComposables {
	val postScreenComposables: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
		val argument = backStackEntry.arguments?.getString("postScreen")
		openAddonById(addonId = argument)
	}
}
