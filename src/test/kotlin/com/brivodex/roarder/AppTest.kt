package com.brivodex.roarder

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import ads.AdsManager
import app.addon.DownloadEvents
import app.billing.BillingState
import app.data.PromoTimerStore
import app.data.SubConfig
import app.data.SubScreenStore
import catalogue.CatalogueServer
import com.android.billingclient.api.a_2
import com.brivodex.roarder.data.Addons
import java.time.Duration
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import repository.AddonStore
import repository.DownloadState
import repository.DownloadStateStore

/** Starts the app from its manifest, as a phone would, and reads and clicks what is on screen. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun resetApp() {
        // Each test is a new process on a phone: stop the activity, let the process lifecycle see
        // it stopped, and drop the state that outlives a test here. The clock runs last, so that
        // no Compose dispatch is left posted when Robolectric clears the looper.
        launched?.close()
        launched = null
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        ProcessLifecycleOwner::class.java.getDeclaredField("registry").apply { isAccessible = true }
            .set(process, LifecycleRegistry(process))
        AddonStore.addons.value = Addons()
        DownloadStateStore.state.value = DownloadState()
        DownloadEvents.progress.value = 0f
        DownloadEvents.finished.value = false
        BillingState.applyPremium(false)
        SubScreenStore.skuDetails.value = null
        a_2.ownedSkus.clear()
        AdsManager.appOpenAd = null
        AdsManager.isShowingAd = false
        SubConfig.isTrialVisible = false
        PromoTimerStore.timeLeft.value = 0
        idle(1000)
    }

    companion object {
        /** Before any App is created, so its catalogue request finds the server. */
        @JvmStatic
        @BeforeClass
        fun startServer() = CatalogueServer.start()
    }
}

/** Steps the clock a frame at a time: idleFor moves the clock first, then runs what is due. */
fun idle(millis: Long = 50) = repeat((millis / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

/** Idles the main looper until [done], for work on other threads (requests, downloads). */
fun waitUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        Thread.sleep(20)
        idle()
    }
}

/**
 * Launches MainActivity. First the manifest's content providers start, as on a phone at process
 * start; Robolectric only creates them on first use. Frames wait for the clock: else the splash's
 * endless progress animation would run the clock on.
 */
private var launched: ActivityController<MainActivity>? = null

fun launchController(beforeActivity: () -> Unit = {}): ActivityController<MainActivity> {
    ShadowChoreographer.setPaused(true)
    val app = RuntimeEnvironment.getApplication()
    for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
        app.contentResolver.acquireContentProviderClient(provider.authority)?.close()
    }
    beforeActivity()
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it; idle(500) }
}

fun launch(): MainActivity = launchController().get()

/** Launches and steps past the splash's 6 s and the screen change. */
fun launchPastSplash(): MainActivity = launch().also { idle(7500) }

/** From the subscription screen (or the main screen) to the main screen with the catalogue loaded. */
fun toCatalogue(activity: Activity) {
    if ("No, thanks" in texts(activity)) click(activity, "No, thanks")
    waitUntil("the catalogue") { "Castle Walls" in texts(activity) }
    idle(1000)
}

/** The semantics of every window, the top one (a dialog) first. */
fun nodes(activity: Activity): List<SemanticsNode> {
    fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    val windows = WindowManagerGlobal.getInstance()
    return windows.viewRootNames.reversed().mapNotNull { find(windows.getRootView(it)) }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

fun texts(activity: Activity): List<String> =
    nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun click(activity: Activity, text: String, millis: Long = 50) {
    val node = nodes(activity).first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle(millis)
}
