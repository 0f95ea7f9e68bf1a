/*
 * Keeps the splash body as a replaceable composable lambda that SplashScreen hands to Scaffold,
 * stacking title, logo and progress bar from the top, centered horizontally on the splash
 * background.
 */
package app.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.SplashBackground

object SplashComposables {

    /**
     * The Scaffold's PaddingValues argument is ignored, and reassigning this var before
     * SplashScreen composes changes what it shows.
     */
    var splashContent: @Composable (PaddingValues) -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().background(SplashBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SplashTitle()
            SplashLogo()
            SplashProgress()
        }
    }
}
