/*
 * Walks one session from the splash to opening the downloaded add-on in the game, then sends the
 * app to the background and brings it back. The show helper idles first, then draws every window
 * into one bitmap the size of the decor view and writes it as PNG. It needs the native graphics
 * mode to draw real pixels.
 */
package com.brivodex.roarder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import repository.DownloadStateStore
import util.StoragePaths

/**
 * The start: the host's part. With the catalogue server up, Robolectric creates App and
 * MainActivity from the manifest; the clock steps through the splash and a user's way through the
 * app; each screen's texts are printed and it is drawn to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {
    @Test
    fun run() {
        // Sends log output to standard output, so the logs appear among the printed screens.
        ShadowLog.stream = System.out
        val controller = launchController()
        val activity = controller.get()
        show(activity, "1-splash")
        idle(6500)
        show(activity, "2-subscription")
        toCatalogue(activity)
        // Waits in real time, not looper time, so work on other threads can finish before the main
        // screen is shown.
        Thread.sleep(1000)
        show(activity, "3-main")
        click(activity, "Castle Walls", 1000)
        show(activity, "4-addon")
        click(activity, "Download")
        click(activity, "Castle Walls")
        show(activity, "5-download-dialog")
        click(activity, "Get file")
        // Waits on the store rather than the page, since only the downloaded flag is needed.
        waitUntil("the download") { DownloadStateStore.state.value.downloaded }
        val file = File(StoragePaths.downloadDir(), "castle_walls.mcaddon")
        println("downloaded $file: ${file.length()} bytes")
        for (step in listOf("Install", "Check")) {
            show(activity, "6-$step")
            click(activity, step)
            // Each step's screen is shown before it is clicked, then the step gets 2.5 s.
            idle(2500)
        }
        show(activity, "7-open")
        click(activity, "Open in game")
        println("started: " + shadowOf(activity).nextStartedActivity!!.dataString)
        println("to the background and back: the app-open ad shows")
        // Backgrounding and returning lets the app-open ad show, as the printed line says.
        controller.pause().stop()
        idle(1000)
        controller.restart().resume()
        idle(500)
    }

    private fun show(activity: MainActivity, name: String) {
        idle(1000)
        println("[$name] " + texts(activity).joinToString(" | "))
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val windows = WindowManagerGlobal.getInstance()
        for (window in windows.viewRootNames.map { windows.getRootView(it) }) {
            canvas.save()
            // Centres each window on the decor view, so a smaller dialog is drawn in the middle of
            // the screen.
            canvas.translate((decor.width - window.width) / 2f, (decor.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        // Creates target/screens if it does not exist yet.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
