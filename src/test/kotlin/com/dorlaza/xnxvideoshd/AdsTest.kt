/*
 * Tests the ad chains under Robolectric: banner fallback from Facebook to Appodeal to failure,
 * interstitials from either network, native ads, single failure reports, and the screen count that
 * gates interstitials. In these tests a placement of 123_456 lets the Facebook ad load, while
 * other values pass on to Appodeal.
 */
package com.dorlaza.xnxvideoshd

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import ads.loader.AppodealNativeLoader
import ads.loader.FacebookBannerLoader
import ads.loader.InterstitialLoader
import app.ads.listener.AdResultListener
import app.ads.ui.AppodealManager
import com.appodeal.ads.Appodeal
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdLayout
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val appodealKey = "0123456789abcdef".repeat(3)

    /**
     * Placements default to empty; is_ads and fb_active are fixed at "true", and startAds compares
     * fb_active with "true" to mark Facebook loaded.
     */
    private fun settings(banner: String = "", interstitial: String = "", native: String = "", appodeal: String = appodealKey) =
        """{"fb_banner": "$banner", "fb_intr": "$interstitial", "fb_native": "$native", "appodeal_id": "$appodeal",
            "is_ads": "true", "fb_active": "true"}"""

    /** Counts the outcomes that a chain reports. */
    private class Outcomes : AdResultListener {
        var successes = 0
        var failures = 0
        override fun onSuccess() { successes++ }
        override fun onFailure() { failures++ }
    }

    /**
     * Only a dialog that is still showing counts, so a dismissed interstitial reads as null.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun bannerIsFacebooksThenAppodealsThenAFailure() {
        var banner = launch(settings = settings(banner = "123_456")).findViewById<RelativeLayout>(R.id.bannerContainer)
        waitFor { true }
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.getChildAt(0) is AdView)

        // A different banner placement makes Facebook fail, and the Appodeal banner becomes the
        // container's only child.
        banner = launch(settings = settings(banner = "banner")).findViewById(R.id.bannerContainer)
        waitFor { true }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(1, banner.childCount)
        assertEquals("Appodeal banner", (banner.getChildAt(0) as TextView).text.toString())

        // Two runs must each end in one failure: first with Appodeal marked as not loading, then
        // with it loading but the device offline.
        val outcomes = Outcomes()
        AppodealManager.instance.isLoading = false
        FacebookBannerLoader(outcomes, banner).onFailure()
        AppodealManager.instance.isLoading = true
        setOnline(false)
        FacebookBannerLoader(outcomes, banner).onFailure()
        waitFor { true }
        assertEquals(2, outcomes.failures)
        assertEquals(0, outcomes.successes)
    }

    @Test
    fun facebookInterstitialShowsAndSucceeds() {
        launch(settings = settings(interstitial = "123_456"))
        val outcomes = Outcomes()
        InterstitialLoader.load(outcomes)
        waitFor { true }
        assertTrue(latestDialog() != null)
        assertEquals(1, outcomes.successes)
    }

    @Test
    fun appodealInterstitialSucceedsWhenItCloses() {
        launch(settings = settings(interstitial = "bad"))
        val outcomes = Outcomes()
        InterstitialLoader.load(outcomes)
        idleFor(200)
        val dialog = latestDialog()!!
        // Appodeal's interstitial reports nothing while it is showing; success comes only once its
        // dialog is dismissed.
        assertEquals(0, outcomes.successes)
        dialog.dismiss()
        idleFor(200)
        assertEquals(1, outcomes.successes)
        assertEquals(0, outcomes.failures)
    }

    @Test
    fun noAppodealInterstitialFailsOnceAfterTheTimeout() {
        launch(settings = settings(appodeal = "not-a-key"))
        val outcomes = Outcomes()
        InterstitialLoader.load(outcomes)
        idleFor(4800)
        // There is no failure after 4.8 s and one after 5.8 s: the chain gives up once, somewhere
        // in between, and never shows a dialog.
        assertEquals(0, outcomes.failures)
        idleFor(1000)
        assertEquals(1, outcomes.failures)
        assertTrue(latestDialog() == null)
    }

    @Test
    fun facebookNativeAdFillsTheScreensContainer() {
        val a = launch(settings = settings(native = "123_456"))
        // The details screen requests a native ad into its adContainer.
        a.navigateTo(R.id.moreDetailsFragment)
        waitFor { true }
        val container = a.findViewById<RelativeLayout>(R.id.adContainer)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is NativeAdLayout)
        assertEquals("Advertiser 123", a.findViewById<TextView>(R.id.native_ad_title).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.native_ad_call_to_action).visibility)
    }

    @Test
    fun appodealNativeAdIsStyledWithTheTextColour() {
        val a = launch(settings = settings(native = "native"))
        a.navigateTo(R.id.moreDetailsFragment)
        idleFor(1000)
        val ad = a.findViewById<RelativeLayout>(R.id.adContainer).getChildAt(0) as NativeAdViewContentStream
        // Color.BLACK is what loadNativeAd passes to AppodealNativeLoader; the title and
        // call-to-action take it, and the button gets a ripple background.
        assertEquals(Color.BLACK, ad.titleView.currentTextColor)
        assertEquals(Color.BLACK, ad.callToActionView.currentTextColor)
        assertTrue(ad.callToActionView.background is RippleDrawable)
    }

    @Test
    fun appodealNativeFailureReportsOnceAndStopsPolling() {
        val a = launch(settings = settings(appodeal = "not-a-key"))
        val container = RelativeLayout(a)
        val outcomes = Outcomes()
        // The listener sits in a Ref.ObjectRef, the same holder shape that loadNativeAd passes.
        AppodealNativeLoader(Ref.ObjectRef<AdResultListener?>().apply { element = outcomes }, container, Color.BLACK).onFailure()
        idleFor(1000)
        assertEquals(1, outcomes.failures)

        // An Appodeal native ad that becomes available later must neither fill the container nor
        // report success, since the loader has already failed.
        Appodeal.initialize(a, appodealKey, Appodeal.NATIVE)
        Appodeal.cache(a, Appodeal.NATIVE)
        idleFor(1000)
        assertEquals(0, container.childCount)
        assertEquals(0, outcomes.successes)
    }

    @Test
    fun interstitialComesOnlyWhenTheScreenCountReachesTheInterval() {
        val a = launch(settings = settings(interstitial = "123_456"))
        var calls = 0
        // The count is still below INTERSTITIAL_INTERVAL (3), so the callback runs at once and no
        // dialog appears.
        a.playAnimation { calls++ }
        assertEquals(1, calls)
        assertTrue(latestDialog() == null)

        // Two more screens bring the count to the interval.
        for (screen in listOf(R.id.moreDetailsFragment, R.id.signup)) {
            a.navigateTo(screen)
            waitFor { true }
        }
        a.playAnimation { calls++ }
        // Now the callback waits for the interstitial chain to report, and playAnimation has reset
        // the count to 0.
        assertEquals(1, calls)
        waitFor { true }
        assertEquals(2, calls)
        assertTrue(latestDialog() != null)

        latestDialog()!!.dismiss()
        // With the count back at 0, the callback runs at once and no new dialog shows.
        a.playAnimation { calls++ }
        assertEquals(3, calls)
        assertFalse(latestDialog() != null)
    }
}
