/*
 * Draws the splash screen inside a Scaffold, using the title, logo and progress bar defined here
 * as stacked by SplashComposables. On entry it gives the app's billing client a
 * BillingConnectionListener, then after six seconds calls exactly one of the two navigation
 * callbacks, chosen by BillingState.isMainRouteEnabled.
 */
package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.BillingConnectionListener
import app.billing.BillingState
import com.kawaii.craft.mods.R
import com.brivodex.roarder.App
import java.util.Locale
import kotlinx.coroutines.delay

@Composable
fun SplashTitle() {
    Text(
        text = stringResource(R.string.splash_title).uppercase(Locale.getDefault()),
        modifier = Modifier.padding(20.dp, 60.dp, 20.dp, 0.dp),
        fontSize = 66.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

@Composable
fun SplashLogo() {
    Image(
        painter = painterResource(id = R.drawable.splash_logo),
        contentDescription = "",
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
fun SplashProgress() {
    // No progress value is passed, so the bar is indeterminate and keeps animating until the
    // screen leaves.
    LinearProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 30.dp)
            .height(10.dp)
    )
}

@Composable
fun SplashScreen(
    toMainRoute: () -> Unit,
    toSubRoute: () -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    // Billing
    val billingClient = App.getBillingClient()
    billingClient.c(BillingConnectionListener(billingClient))

    // The constant key launches this once per entry into composition, so recompositions don't
    // restart the timer; if the screen leaves composition early, the coroutine is cancelled and
    // neither callback runs.
    LaunchedEffect(key1 = true) {
        delay(6000L)
        // The flag is read only when the delay ends, so its value at 6000 ms picks the route.
        if (BillingState.isMainRouteEnabled) toMainRoute() else toSubRoute()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        content = SplashComposables.splashContent
    )
}
