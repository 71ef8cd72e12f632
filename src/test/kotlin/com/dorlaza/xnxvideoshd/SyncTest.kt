/*
 * Runs DataSync against the shared settings server or a local HttpServer. It checks which keys
 * reach the default preferences and AdConfig, and that the callback runs once on the main thread
 * after a successful sync but never after a failed one.
 */
package com.dorlaza.xnxvideoshd

import android.os.Looper
import ads.loader.AdConfig
import ads.loader.DataSync
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)

    /** Runs one sync against url with token "test", after storing stale settings, and answers its callback threads. */
    private fun sync(url: String): List<Thread> {
        // Stale is_ads "true" is stored first, so the failing cases can show that a failed sync
        // removes it.
        prefs.edit().putString("syncUrl", url).putString("apiToken", "test").putString("is_ads", "true").commit()
        val calls = ArrayList<Thread>()
        // The callback records its thread. An empty list means no callback arrived within
        // waitFor's roughly five seconds.
        DataSync(app) { calls += Thread.currentThread() }
        waitFor { calls.isNotEmpty() }
        return calls
    }

    @Test
    fun storesTheServedSettingsAndCallsBackOnTheMainThread() {
        // A served key is stored, and a null value reads back as "". A key absent from the answer
        // is not written, and the unknown "extra" key is dropped.
        settingsFile.writeText("""{"test": {"fb_banner": "1_2", "admob": null, "is_ads": "true", "extra": "x"}}""")
        assertEquals(listOf(Looper.getMainLooper().thread), sync(settingsServer.url()))
        val config = AdConfig.instance
        assertEquals("1_2", config.getPreference(app, "fb_banner"))
        assertEquals("", config.getPreference(app, "admob"))
        assertFalse(prefs.contains("fb_intr"))
        assertFalse(prefs.contains("extra"))
        assertTrue(config.isAdsEnabled())

        // "True" switches ads off, so only the exact lower-case "true" enables them.
        settingsFile.writeText("""{"test": {"is_ads": "True"}}""")
        sync(settingsServer.url())
        assertFalse(config.isAdsEnabled())
    }

    @Test
    fun failedSyncsLeaveEveryKeyEmptyAndDoNotCallBack() {
        settingsFile.writeText("{}")
        // The first body is not base64. The second is valid base64, but the sync is still expected
        // to reject its content. removeFirst pops one body per request.
        val bodies = ArrayDeque(listOf("not base64!", "bm90IGpzb24="))
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { e ->
            val body = bodies.removeFirst().toByteArray()
            e.sendResponseHeaders(200, body.size.toLong())
            e.responseBody.use { it.write(body) }
        }
        server.start()
        val own = "http://127.0.0.1:${server.address.port}/"
        // Three failures in a row: "{}" has no entry for token "test", and then each of the local
        // server's two bodies in turn.
        for (url in listOf(settingsServer.url(), own, own)) {
            assertTrue(sync(url).isEmpty())
            assertFalse(prefs.contains("is_ads"))
            assertFalse(AdConfig.instance.isAdsEnabled())
        }
        // Once the server is stopped, the request cannot connect, and the sync must still neither
        // store nor call back.
        server.stop(0)
        assertTrue(sync(own).isEmpty())
    }
}
