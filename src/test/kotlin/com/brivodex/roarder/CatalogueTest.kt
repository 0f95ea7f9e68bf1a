/*
 * Checks how the catalogue from the local server fills the main grid, which card opens which
 * screen, and what stays on screen when the server is down.
 */
package com.brivodex.roarder

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import catalogue.CatalogueServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class CatalogueTest : AppTest() {
    @Test
    fun appsRequestBringsTheCatalogueToTheGrid() {
        val activity = launchPastSplash()
        toCatalogue(activity)
        // The server answers in the order the request lists its ids. Free cards carry a View
        // label, and the locked Dragon Mobs card carries Premium instead.
        assertEquals(
            listOf("Add-ons", "Castle Walls", "View", "Dragon Mobs", "Premium", "Furniture Pack", "View",
                "Sky Island Map", "View", "Ocean Shaders", "View"),
            texts(activity)
        )
    }

    @Test
    fun lockedCardOpensTheSubscriptionScreenAndFreeCardTheAddonPage() {
        val activity = launchPastSplash()
        toCatalogue(activity)
        click(activity, "Dragon Mobs")
        idle(1000)
        // A locked card leads to the subscription screen, titled PREMIUM.
        assertTrue("PREMIUM" in texts(activity))
        toCatalogue(activity)
        click(activity, "Castle Walls")
        idle(1000)
        assertEquals(listOf("Castle Walls", "Download", "Stone walls, towers and a gate for your castle."), texts(activity))
    }
}

/**
 * Runs with the server stopped for the whole class, and starts it again afterwards for later
 * classes.
 */
class CatalogueErrorTest : AppTest() {
    @Test
    fun failedRequestIsLoggedAndThePlaceholdersStay() {
        val activity = launchPastSplash()
        click(activity, "No, thanks")
        waitUntil("the error") { ShadowLog.getLogsForTag("Error_Response").isNotEmpty() }
        idle(1000)
        assertEquals(listOf("Add-ons"), texts(activity))
        // The three loading placeholders remain as progress-bar nodes.
        assertEquals(3, nodes(activity).count { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun stopServer() = CatalogueServer.stop()

        @JvmStatic
        @AfterClass
        fun restartServer() = CatalogueServer.start()
    }
}
