package com.brivodex.roarder

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import ads.AdsManager
import app.addon.DownloadEvents
import app.billing.BillingState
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
        idle()
        AddonStore.addons.value = Addons()
        DownloadStateStore.state.value = DownloadState()
        DownloadEvents.progress.value = 0f
        DownloadEvents.finished.value = false
        BillingState.applyPremium(false)
        SubScreenStore.skuDetails.value = null
        a_2.ownedSkus.clear()
        AdsManager.appOpenAd = null
        AdsManager.isShowingAd = false
    }

    companion object {
        /** Before any App is created, so its catalogue request finds the server. */
        @JvmStatic
        @BeforeClass
        fun startServer() = CatalogueServer.start()
    }
}

/** Steps the clock; frames are drawn as it passes their time. */
fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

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
fun launch(): MainActivity {
    ShadowChoreographer.setPaused(true)
    val app = RuntimeEnvironment.getApplication()
    for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
        app.contentResolver.acquireContentProviderClient(provider.authority)?.close()
    }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}

/** Launches and steps past the splash's 6 s. */
fun launchPastSplash(): MainActivity = launch().also { idle(6500) }

/** From the subscription screen (or the main screen) to the main screen with the catalogue loaded. */
fun toCatalogue(activity: Activity) {
    if ("No, thanks" in texts(activity)) click(activity, "No, thanks")
    waitUntil("the catalogue") { "Castle Walls" in texts(activity) }
}

fun nodes(activity: Activity): List<SemanticsNode> {
    fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    val root = find(activity.window.decorView) ?: error("no compose view")
    return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
}

fun texts(activity: Activity): List<String> =
    nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun click(activity: Activity, text: String) {
    val node = nodes(activity).first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
