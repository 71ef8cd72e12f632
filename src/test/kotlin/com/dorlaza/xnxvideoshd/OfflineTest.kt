/*
 * Launches MainActivity with no network and checks the offline dialog. While still offline, a
 * retry period passes with the dialog open and another retry scheduled. Once online, the next
 * retry closes the dialog and shows the loader. The dialog's two buttons must start settings
 * screens for result with request code 50. How a returned result rechecks the connection depends
 * on the activity's mode.
 */
package com.dorlaza.xnxvideoshd

import android.app.Activity
import android.provider.Settings
import android.view.View
import ads.loader.RetryRunnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    /**
     * single() throws unless exactly one view in the latest dialog carries this text.
     */
    private fun button(text: String): View {
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single()
    }

    @Test
    fun offlineDialogGoesOnceTheConnectionReturnsAndRetryRunsOnce() {
        val a = launch(online = false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.loaderView).visibility)
        assertNotNull(a.onRetry)
        // Still offline after one retry period: the dialog stays up and the retry is scheduled
        // again.
        idleFor(RetryRunnable.RETRY_DELAY_MS)
        assertTrue(dialog.isShowing)
        assertTrue(a.retryScheduled)

        setOnline(true)
        // The first retry after reconnecting closes the dialog, clears onRetry and unschedules the
        // retry.
        idleFor(RetryRunnable.RETRY_DELAY_MS)
        assertFalse(dialog.isShowing)
        assertNull(a.onRetry)
        assertFalse(a.retryScheduled)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.loaderView).visibility)
    }

    @Test
    fun settingsButtonsOpenTheirScreensAndTheReturnRechecks() {
        val a = launch(online = false)
        val started = shadowOf(a)
        for ((text, action) in mapOf("Mobile Network" to Settings.ACTION_DATA_ROAMING_SETTINGS, "Wi-Fi" to Settings.ACTION_WIFI_SETTINGS)) {
            button(text).performClick()
            // Each read takes the next recorded start, so every loop pass checks the intent of its
            // own button.
            val next = started.nextStartedActivityForResult
            assertEquals(action, next.intent.action)
            assertEquals(50, next.requestCode)
        }
        assertTrue(a.waitingForSettings)

        setOnline(true)
        // In MODE_WAIT the result alone leaves the dialog up even though the device is online. The
        // pause and resume that follow are what close it.
        a.mode = a.MODE_WAIT
        started.callOnActivityResult(50, Activity.RESULT_OK, null)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        controller.pause().resume()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        setOnline(false)
        a.updateConnectionState()
        // In MODE_CHECK the returned result itself rechecks and closes the dialog.
        a.mode = a.MODE_CHECK
        setOnline(true)
        started.callOnActivityResult(50, Activity.RESULT_OK, null)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
