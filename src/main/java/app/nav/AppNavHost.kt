/*
 * Declares the app's navigation graph with four routes, starting at the splash route unless the
 * caller passes another start. Each screen gets its outgoing navigation as lambdas from one
 * NavActions instance, so screens never call the controller directly.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.addons.AddonsScreen
import app.splash.SplashScreen
import app.ui.sub.subScreen

@Composable
fun AppNavHost(
	navController: NavHostController = rememberNavController(),
	startDestination: String = "splashScreen"
) {
	// Keyed on the controller, so the lambdas are rebuilt only when a different controller is
	// passed in and stay stable across recompositions.
	val actions = remember(navController) { NavActions(navController) }

	NavHost(
		navController = navController,
		startDestination = startDestination
	) {
		composable(route = "splashScreen") {
			SplashScreen(
				toMainRoute = actions.navigateToMainScreen,
				toSubRoute = actions.navigateToSubScreen
			)
		}

		composable(route = "subScreen") {
			subScreen(
				toMainRoute = actions.navigateToMainScreen
			)
		}

		composable(route = "mainScreen") {
			AddonsScreen(
				toAddonRoute = actions.navigateToPostScreen,
				toSubRoute = actions.navigateToSubScreen
			)
		}
		
		// The placeholder is filled by navigateToPostScreen, for example postScreen/7.
		composable(
			route = "postScreen/{postScreen}",
			content = PostScreenComposables.postScreenComposables
		)
	}
}
