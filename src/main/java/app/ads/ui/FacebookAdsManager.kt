/*
 * Lazily created singleton that keeps the Facebook interstitial and banner view objects, the
 * activity used to inflate native ads, and a loaded flag.
 */
package app.ads.ui

import android.app.Activity
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd

class FacebookAdsManager {
    var interstitialAd: InterstitialAd? = null
    lateinit var activity: Activity
    var adView: AdView? = null
    var isLoaded: Boolean = false

    companion object {
        @JvmStatic
        val instance by lazy {
            FacebookAdsManager()
        }
    }
}
