package com.brivodex.roarder

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The start: the host's part. The catalogue server runs, Robolectric creates App and MainActivity
 * from the manifest, the clock steps through the splash, and each screen's texts are printed and
 * drawn to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {
    @Test
    fun run() {
        ShadowLog.stream = System.out
        val activity = launch()
        show(activity, "splash")
        idle(6500)
        show(activity, "subscription")
        toCatalogue(activity)
        show(activity, "main")
    }

    private fun show(activity: MainActivity, name: String) {
        idle(500)
        println("[$name] " + texts(activity).joinToString(" | "))
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$name] drawn to $file")
    }
}
