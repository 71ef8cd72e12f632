package com.dorlaza.xnxvideoshd

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import app.ads.ui.AppodealManager
import app.ads.ui.FacebookAdsManager
import com.dorlaza.xnxvideoshd.activities.MainActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import settings.SettingsServer

/** The ad settings the stand-in server serves for the token "test" (rewritten by each launch). */
val settingsFile: File = File.createTempFile("settings", ".json").apply { deleteOnExit() }
val settingsServer by lazy { SettingsServer(settingsFile) }
lateinit var controller: ActivityController<MainActivity>

fun setOnline(online: Boolean) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    val caps = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    cm.activeNetwork?.let { shadowOf(cm).setNetworkCapabilities(it, caps) }
}

/** Idles the main looper until cond holds (up to 5 s), for work that other threads finish. */
fun waitFor(cond: () -> Boolean): Boolean {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return true
        Thread.sleep(10)
    }
    return false
}

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

val MainActivity.destination get() = navController.currentDestination?.id

/**
 * Starts MainActivity as a fresh process would, with its sync pointed at the stand-in server, which
 * serves settings (a JSON object) or nothing; with settings, waits until the sync has started the ads.
 */
fun launch(online: Boolean = true, settings: String? = null): MainActivity {
    FacebookAdsManager.instance.isLoaded = false
    AppodealManager.instance.isLoading = false
    settingsFile.writeText(if (settings == null) "{}" else """{"test": $settings}""")
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
        .putString("apiToken", "test").putString("syncUrl", settingsServer.url()).commit()
    setOnline(online)
    controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    if (settings != null) waitFor { AppodealManager.instance.isLoading }
    return controller.get()
}
