/*
 * Shows the manager's interstitial as soon as it loads and reports success at that point rather
 * than on dismissal. An error reports failure.
 */
package app.ads.ui

import app.ads.listener.AdResultListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialListener(
    private val manager: FacebookAdsManager,
    private val callback: AdResultListener?,
) : InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad?) {
    }

    override fun onInterstitialDismissed(ad: Ad?) {
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        callback?.onFailure()
    }

    override fun onAdLoaded(ad: Ad?) {
        // If the manager holds no interstitial, the null-checked call skips showing and onSuccess
        // below still runs.
        manager.interstitialAd?.show()
        callback?.onSuccess()
    }

    override fun onAdClicked(ad: Ad?) {
    }

    override fun onLoggingImpression(ad: Ad?) {
    }
}
