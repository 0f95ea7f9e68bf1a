/*
 * Wraps a NavHostController in ready-made navigation lambdas. The first two replace the splash
 * route in the back stack, and the third pushes a post screen with an id.
 */
package app.nav

import androidx.navigation.NavHostController

class NavActions(navController: NavHostController) {
	val navigateToSubScreen: () -> Unit = {
		navController.navigate("subScreen") {
			popUpTo("splashScreen") { inclusive = true }
		}
	}

	val navigateToMainScreen: () -> Unit = {
		navController.navigate("mainScreen") {
			popUpTo("splashScreen") { inclusive = true }
		}
	}

	val navigateToPostScreen: (Int) -> Unit = { argument ->
		navController.navigate("postScreen/$argument")
	}
}
