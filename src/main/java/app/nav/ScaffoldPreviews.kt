/*
 * Builds preview content that sets the window's system bar colors and then hosts the full
 * navigation graph inside a Material Scaffold. The wrapped variant hands that content to
 * ScaffoldPreviewBox.
 */
package app.nav

import android.view.View
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.navigation.compose.rememberNavController
import systembars.SystemBarsDefaults
import systembars.WindowBarsController

object ScaffoldPreviews {
	val scaffoldPreview: @Composable () -> Unit = {
		val view: View = LocalView.current
		val windowBarsController = remember(view) {
			// Remembered per view, so one controller is created for the window and reused across
			// recompositions.
			WindowBarsController(view)
		}

		// Transparent system bars with light icons
		SideEffect {
			// SideEffect runs after every successful composition, so the bar colors are reapplied
			// each time.
			windowBarsController.setBarColors(
				Color.Transparent,
				false,
				true,
				SystemBarsDefaults.scrimTransform
			)
		}

		val navController = rememberNavController()

		Scaffold(
			scaffoldState = rememberScaffoldState(),
			content = {
				AppNavHost(
					navController = navController
				)
			}
		)
	}

	val wrappedScaffoldPreview: @Composable () -> Unit = {
		ScaffoldPreviewBox(
			content = scaffoldPreview
		)
	}
}
