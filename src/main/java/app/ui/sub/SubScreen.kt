/*
 * Builds a Compose subscription screen from the product details held in SubScreenStore. subScreen
 * collects those details and passes them to trialHeader and purchaseDialog, which turn the billing
 * period strings into localized plural phrases. The buttons hand control back to SubScreenStore:
 * one subscribes and the other calls onPurchase, and both receive the route callback. A promo
 * countdown shares its remaining seconds through PromoTimerStore, so it resumes from the stored
 * value whenever the screen is shown again. A feed of randomly generated usernames can also be
 * shown, depending on SubConfig.
 */
package app.ui.sub

import android.app.Activity
import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.PromoTimerStore
import app.data.SubConfig
import app.data.SubScreenStore
import app.ui.theme.PromoBackground
import app.ui.theme.SubBackground
import app.ui.theme.SubTextColor
import app.ui.theme.UsernameColor
import com.android.billingclient.api.SkuDetails
import com.kawaii.craft.mods.R
import com.brivodex.roarder.App
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.random.Random
import kotlin.random.nextInt

@Composable
fun PromoTimer() {
    // The displayed time is read from this collected state, while the loop below writes to the
    // store's value directly.
    val timer = PromoTimerStore.timeLeft.collectAsState(0L)

    // The effect key never changes, so one countdown loop runs for each time this composable
    // enters composition. The loop is cancelled when the composable leaves.
    LaunchedEffect(true) {
        while (PromoTimerStore.timeLeft.value > 0) {
            delay(1000)
            // The value drops by one second per tick and the loop stops once it reaches zero. With
            // several PromoTimer instances on screen, each would decrement the same shared value.
            PromoTimerStore.timeLeft.value -= 1
        }
    }

    // formatElapsedTime expects seconds. For example, 125 becomes "02:05".
    val timeText = DateUtils.formatElapsedTime(
        timer.value
    )

    Box(modifier = Modifier.background(PromoBackground).padding(horizontal = 20.dp)) {
        Text(
            text = stringResource(R.string.sub_promo_text, timeText),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 3.dp, vertical = 7.dp),
            color = SubTextColor
        )
    }
}

@Composable
fun purchaseDialog(skuDetails: SkuDetails?, cancelAction: () -> Unit) {
    // Plural strings are resolved through the application instance rather than the composition's
    // LocalContext.
    val context = App.getInstance()

    var period: String
    var periodNumber: Int?
    var periodName: String
    var price: String

    if (skuDetails != null) {
        period = skuDetails.subscriptionPeriod
        // The subscription period is an ISO 8601 duration such as "P1M" or "P3D", so its last
        // letter selects the unit. Any other letter, such as the Y in "P1Y", falls back to days.
        periodName = when (period.last().toString()) {
            "D" -> "days"
            "W" -> "weeks"
            "M" -> "months"
            else -> "days"
        }
        // Stripping the leading P and the unit letter leaves the count, so "P3M" gives 3. If that
        // middle part is not a plain number, only the third character is tried.
        periodNumber = period.drop(1).dropLast(1).toIntOrNull()
            ?: period[2].toString().toIntOrNull()
        // This variable is reused here to hold the finished phrase, so it is cleared before the
        // count is known.
        period = ""

    if (periodNumber != null) {
        // A count of 1 passes an empty argument to the plural string. "P1M" therefore gives the
        // singular form with no number, while "P3M" passes "3".
        if (periodNumber > 1) period = periodNumber.toString()
        else period = ""

        // The numeric count selects the plural form, and the prepared string fills the format
        // argument. If no count was parsed, the period stays empty.
        period = when (periodName) {
            "days" -> context.resources.getQuantityString(
                R.plurals.sub_pay_days,
                periodNumber,
                period
            )
            "weeks" -> context.resources.getQuantityString(
                R.plurals.sub_pay_weeks,
                periodNumber,
                period
            )
            "months" -> context.resources.getQuantityString(
                R.plurals.sub_pay_months,
                periodNumber,
                period
            )
            else -> context.resources.getQuantityString(R.plurals.sub_pay_days, periodNumber, period)
        }
    }

        // A missing price is replaced by an empty string, which the disclaimer then shows blank.
        price = skuDetails.price ?: ""
    } else {
        price = ""
        period = ""
    }

   Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

        // This small text acts as the second action. Its callback is whatever subScreen supplies,
        // which is SubScreenStore.onPurchase.
        Text(
            text = stringResource(R.string.sub_negative_btn),
            modifier = Modifier.padding(start = 25.dp, end = 20.dp).clickable { cancelAction() },
            color = SubTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
         )
        Text(
            text = stringResource(R.string.sub_disclaimer, price, period),
            modifier = Modifier.padding(start = 25.dp, top = 20.dp, end = 20.dp),
            color = SubTextColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}


@Composable
fun splashLogo() {
    Image(
        painter = painterResource(R.drawable.splash_logo),
        contentDescription = null,
        modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
fun SubNotifications() {
    // The username starts empty, which keeps the whole notification hidden until the first
    // generated name arrives.
    var username by remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        // A first random wait of 0.5 to 3 seconds runs before any name is shown. After that, a new
        // name replaces the old one after each random wait of the same range.
        delay((500L..3000L).random())

        while (true) {
            // random letters followed by a few random digits
            username =
                buildString {
                    // nextInt(3..9) plus one gives between 4 and 10 characters, drawn from upper
                    // and lower case letters and the underscore.
                    repeat(Random.nextInt(3..9) + 1) {
                        append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_".random())
                    }
                } +
                        buildString {
                            // nextInt(0..3) plus one appends between 1 and 4 digits drawn from the
                            // given digit string.
                            repeat(Random.nextInt(0..3) + 1) {
                                append("012356789".random())
                            }
                        }
            delay((500L..3000L).random())
        }
    }

    Column(
        modifier = Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (username != "") {
            Text(
                text = stringResource(R.string.user),
                color = SubTextColor,
                fontSize = 18.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = " $username ",
                color = UsernameColor,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                textAlign = TextAlign.Start
            )
            // A random action is picked on every recomposition, so it changes together with each
            // new username.
            val actions = stringArrayResource(R.array.user_action)
            Text(
                text = actions.random(),
                color = SubTextColor,
                fontSize = 18.sp,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
fun offerList() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        offerItem(stringResource(R.string.sub_offer_1))
        offerItem(stringResource(R.string.sub_offer_2))
        offerItem(stringResource(R.string.sub_offer_3))
    }
}

@Composable
fun offerItem(text: String) {
    Row(modifier = Modifier.padding(horizontal = 40.dp, vertical = 8.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.ic_sub_offer), contentDescription = null)
        Text(
            text = text,
            modifier = Modifier.padding(start = 25.dp, end = 20.dp),
            color = SubTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun closeButton(clickedCallback: () -> Unit) {
    Button(
        onClick = clickedCallback,
        modifier = Modifier.fillMaxWidth().height(60.dp).padding(horizontal = 16.dp),
    ) {
        Text(stringResource(R.string.sub_positive_btn))
    }
}

@Composable
fun subScreen(
    toMainRoute: () -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {

    // The cast requires this screen to be hosted directly in an Activity, which the subscribe and
    // purchase calls receive.
    val activity = LocalContext.current as Activity
    val skuDetails by SubScreenStore.skuDetails.collectAsState()

    // Navigation is requested during composition, and the layout below is still composed once with
    // null details. In that case the child composables fall back to empty strings.
    if (skuDetails == null) toMainRoute()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(SubBackground).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PromoTimer()
            // The username feed is shown only when SubConfig enables the trial view.
            if (SubConfig.isTrialVisible) SubNotifications()
            trialHeader(skuDetails)
            // The main button starts the subscription through the store with the current details
            // and the route callback.
            closeButton { SubScreenStore.subscribe(toMainRoute, skuDetails, activity) }
            offerList()
            splashLogo()

            purchaseDialog(skuDetails, { SubScreenStore.onPurchase(activity, toMainRoute) })
        }
    }
}

@Composable
fun trialHeader(skuDetails: SkuDetails?) {
    val context = App.getInstance()

    // This uses the same period parsing as purchaseDialog, but applied to the free trial period.
    // Here the count is always passed as the format argument, so "P3D" yields the days plural for
    // 3 with 3 inserted, and "P1W" yields the singular form with 1.
    val quantityString: String = if (skuDetails != null) {
        val period = skuDetails.freeTrialPeriod
        val periodNumber: Int?
        val periodName: String

        periodName = when (period.last().toString()) {
            "D" -> "days"
            "W" -> "weeks"
            "M" -> "months"
            else -> "days"
        }

        periodNumber = period.drop(1).dropLast(1).toIntOrNull()
            ?: period[2].toString().toIntOrNull()

        if (periodNumber != null) {
            when (periodName) {
                "days" -> context.resources.getQuantityString(
                    R.plurals.sub_days,
                    periodNumber, periodNumber
                )

                "weeks" -> context.resources.getQuantityString(
                    R.plurals.sub_weeks,
                    periodNumber, periodNumber
                )

                "months" -> context.resources.getQuantityString(
                    R.plurals.sub_months,
                    periodNumber, periodNumber
                )

                else -> context.resources.getQuantityString(
                    R.plurals.sub_days,
                    periodNumber, periodNumber
                )
            }
        } else ""
    } else {
        ""
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The title is uppercased using the device's default locale.
        Text(
            text = stringResource(R.string.sub_title).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp),
            color = SubTextColor,
            fontSize = 48.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.sub_subtitle, quantityString),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            color = SubTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
