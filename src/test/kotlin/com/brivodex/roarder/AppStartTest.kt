/*
 * Checks how the app starts: MainActivity is the launcher entry and its splash shows only MODS,
 * and both system bars are transparent with light icons.
 */
package com.brivodex.roarder

import android.graphics.Color
import androidx.core.view.WindowCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class AppStartTest : AppTest() {
    @Test
    fun startsFromTheLauncherActivityOnTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        // Reads the launch intent's target class from the manifest.
        assertEquals(MainActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        assertEquals(listOf("MODS"), texts(launch()))
    }

    @Test
    fun systemBarsAreTransparentWithLightIcons() {
        val window = launch().window
        assertEquals(Color.TRANSPARENT, window.statusBarColor)
        assertEquals(Color.TRANSPARENT, window.navigationBarColor)
        val bars = WindowCompat.getInsetsController(window, window.decorView)
        // A false light-bar appearance means the bar icons are drawn light, for a dark background.
        assertFalse(bars.isAppearanceLightStatusBars)
        assertFalse(bars.isAppearanceLightNavigationBars)
    }
}
