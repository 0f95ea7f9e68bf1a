/*
 * Finds the folder for add-on downloads through the App instance, and hides an activity's soft
 * keyboard.
 */
package util

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.inputmethod.InputMethodManager
import com.brivodex.roarder.App

object StoragePaths {
    /** The folder downloaded add-on files are saved in. */
    fun downloadDir(): String {
        val app = App.getInstance()
        // Falls back to internal storage when getExternalFilesDir returns null, as it does when
        // external storage is unavailable.
        return (app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir).absolutePath
    }
}

fun hideKeyboard(activity: Activity) {
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
}
