/*
 * Drives the Castle Walls add-on page through the UI: download from the local catalogue server,
 * install, check, open in the game, plus the error, failure and leave-page paths. Each test starts
 * past the splash with the AppTest helpers and clicks by visible text. Results are read from the
 * stores, the download folder, toasts and started intents. Where clicks can't reach a case, the
 * test sets the stores or the downloader queue directly.
 */
package com.brivodex.roarder

import android.content.Intent
import app.addon.DownloadEvents
import catalogue.CatalogueServer
import com.brivodex.roarder.data.Addons
import com.brivodex.roarder.data.MetaBox
import com.downloader.internal.DownloadRequestQueue
import com.downloader.request.DownloadRequest
import com.downloader.request.DownloadRequestBuilder
import java.io.File
import java.util.concurrent.FutureTask
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.AddonStore
import repository.DownloadState
import repository.DownloadStateStore
import util.StoragePaths

class AddonPageTest : AppTest() {
    private fun openCastleWalls(): MainActivity = launchPastSplash().also {
        toCatalogue(it)
        click(it, "Castle Walls", 1000)
    }

    /**
     * Download opens the dialog, the Castle Walls entry is picked, then Get file confirms the
     * choice.
     */
    private fun download(activity: MainActivity) {
        click(activity, "Download")
        click(activity, "Castle Walls")
        click(activity, "Get file")
    }

    @Test
    fun downloadInstallCheckAndOpenInTheGame() {
        val activity = openCastleWalls()
        download(activity)
        // The download runs off the main thread, so the page is polled until the Install button
        // appears.
        waitUntil("the download") { "Install" in texts(activity) }
        val file = File(StoragePaths.downloadDir(), "castle_walls.mcaddon")
        // The saved file must match the served catalogue file byte for byte.
        assertArrayEquals(File("stubs/catalogue/files/castle_walls.mcaddon").readBytes(), file.readBytes())
        click(activity, "Install", 1000)
        // Check is not on screen right after Install; it is only clicked after another second has
        // passed.
        assertFalse("Check" in texts(activity))
        idle(1000)
        click(activity, "Check", 2000)
        click(activity, "Open in game")
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // Open in game fires an ACTION_VIEW intent whose import parameter carries the downloaded
        // file's path.
        assertEquals("minecraft://?import=${file.path}", open.dataString)
    }

    @Test
    fun confirmingNoFileOrOpeningAnUnknownAddonShowsAnError() {
        val activity = openCastleWalls()
        click(activity, "Download")
        click(activity, "Get file")
        // Get file with no file chosen only toasts; the download state stays not downloading.
        assertEquals("Choose a file first", ShadowToast.getTextOfLatestToast())
        assertFalse(DownloadStateStore.state.value.downloading)
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1000)
        click(activity, "Ocean Shaders", 0)
        // Emptying the catalogue while the Ocean Shaders page opens makes its lookup fail, which
        // shows the not-found toast.
        AddonStore.addons.value = Addons()
        idle(1000)
        assertEquals("Add-on not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedDownloadBringsTheButtonBackAndMarksNothingDownloaded() {
        val activity = launchPastSplash()
        toCatalogue(activity)
        val walls = AddonStore.addons.value.first { it.title.rendered == "Castle Walls" }
        // Points the first file at a path the catalogue server answers with 404, so the download
        // fails.
        val missing = walls.meta_box.download_files[0].copy(url = "http://127.0.0.1:${CatalogueServer.PORT}/files/missing")
        AddonStore.addons.value = Addons().apply { add(walls.copy(meta_box = MetaBox(listOf(missing)))) }
        click(activity, "Castle Walls", 1000)
        download(activity)
        // After the failure the Download button is back, the state equals its defaults and no file
        // was written.
        waitUntil("the failure") { "Download" in texts(activity) }
        assertEquals(DownloadState(), DownloadStateStore.state.value)
        assertFalse(File(StoragePaths.downloadDir(), "castle_walls.mcaddon").exists())
    }

    @Test
    fun leavingThePageResetsItAndCancelsRunningDownloads() {
        val activity = openCastleWalls()
        // A request with a dummy future is placed in the downloader's queue, with the state and
        // progress set mid-download, so that leaving the page has something to cancel and reset.
        val running = DownloadRequest(DownloadRequestBuilder("http://127.0.0.1/running", StoragePaths.downloadDir(), "running"))
        running.future = FutureTask { }
        DownloadRequestQueue.getInstance().currentRequestMap[1] = running
        DownloadStateStore.state.value = DownloadState(downloading = true)
        DownloadEvents.progress.value = 0.5f
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1000)
        // Going back must cancel that future, empty the queue, reset the state and set the
        // progress back to 0.
        assertTrue(running.future!!.isCancelled)
        assertTrue(DownloadRequestQueue.getInstance().currentRequestMap.isEmpty())
        assertEquals(DownloadState(), DownloadStateStore.state.value)
        assertEquals(0f, DownloadEvents.progress.value)
    }
}
