/*
 * Runs the app once by hand rather than as a check: it seeds the default preferences with a token
 * and the local server's URL, launches MainActivity, and waits for the ad sync. It then walks the
 * visible view tree of the window and of any open dialog, and prints the collected texts. The
 * server is stopped in every case.
 */
package com.dorlaza.xnxvideoshd

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.ads.ui.AppodealManager
import com.dorlaza.xnxvideoshd.activities.MainActivity
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import settings.SettingsServer

/**
 * The README's start (not one of the tests): the host's part only. Starts the stand-in settings
 * server on 127.0.0.1, points the app's sync at it, launches MainActivity in Robolectric and prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    /**
     * Walks the tree depth-first and drops any view that is not VISIBLE, together with its
     * subtree. A TextInputLayout prints as one entry and its children are not visited. For
     * example, hint "Day", text "32" and error "Please Insert Valid Day!" print as "[Day: 32]
     * (Please Insert Valid Day!)". EditText must be matched before TextView, which it extends, so
     * that a bare input is skipped.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextInputLayout -> out += "[${view.hint}: ${view.editText?.text}]${view.error?.let { " ($it)" } ?: ""}"
            is EditText -> return
            is TextView -> if (view.text.isNotEmpty()) out += view.text.toString()
            is ViewGroup -> for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
    }

    @Test
    fun start() {
        val server = SettingsServer(File("stubs/settings.json"))
        try {
            val app = RuntimeEnvironment.getApplication()
            // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the token and URL are
            // stored before the activity reads them.
            app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
                .putString("apiToken", "demo-token").putString("syncUrl", server.url()).commit()
            setOnline(true)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Stays false if the Appodeal loading flag never turns on during waitFor's 500 tries
            // of about 10 ms each.
            val synced = waitFor { AppodealManager.instance.isLoading }
            // Idles the main looper once, so work the sync posted can run before printing.
            waitFor { true }
            println("Ad settings synced: $synced")
            println("Screen: " + activity.resources.getResourceEntryName(activity.destination!!))
            val shown = ArrayList<String>()
            texts(activity.window.decorView, shown)
            // The "Dialog:" marker goes into the list just before the dialog's own texts.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView, shown.apply { add("Dialog:") }) }
            shown.forEach { println("  $it") }
        } finally {
            server.stop()
        }
    }
}
