/*
 * Checks that remote config defaults reach SubConfig and PromoTimerStore at launch. Also checks
 * that a defaults entry without a value is skipped while the other entries still load.
 */
package com.brivodex.roarder

import android.content.ContextWrapper
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import app.data.PromoTimerStore
import app.data.SubConfig
import com.google.firebase.FirebaseApp
import java.io.StringReader
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class RemoteConfigTest : AppTest() {
    @Test
    fun defaultsXmlReachesTheStores() {
        launch()
        assertTrue(SubConfig.isTrialVisible)
        assertEquals(900L, PromoTimerStore.timeLeft.value)
    }

    @Test
    fun anEntryMissingItsValueIsSkippedWhileTheOthersLoad() {
        // The trial_visible entry has no value, so it keeps false, while promo_seconds gives 42.
        val xml = "<defaultsMap><entry><key>trial_visible</key></entry>" +
            "<entry><key>promo_seconds</key><value>42</value></entry></defaultsMap>"
        launchController {
            val app = RuntimeEnvironment.getApplication()
            val pull = Xml.newPullParser().apply { setInput(StringReader(xml)) }
            // Routes XmlResourceParser calls to a plain pull parser, turning close into a no-op.
            val parser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, method, args ->
                if (method.name == "close") null else method.invoke(pull, *args.orEmpty())
            } as XmlResourceParser
            // A Resources whose getXml returns that parser for any id.
            val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getXml(id: Int) = parser
            }
            // Initialises Firebase before the activity is created, with a context whose resources
            // and application context both lead to that XML.
            FirebaseApp.initializeApp(object : ContextWrapper(app) {
                override fun getResources() = resources
                override fun getApplicationContext() = this
            })
        }
        assertFalse(SubConfig.isTrialVisible)
        assertEquals(42L, PromoTimerStore.timeLeft.value)
    }
}
