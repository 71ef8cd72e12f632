/*
 * Reports a Facebook banner's outcome straight to a listener that may be null. There is no shared
 * reference to clear, so repeated events reach the listener again.
 */
package app.ads.ui

import android.view.View
import android.widget.RelativeLayout
import app.ads.listener.AdResultListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class FacebookBannerListener(
        private val callback: AdResultListener?,
        private val container: RelativeLayout
) : AdListener {
    override fun onError(ad: Ad, adError: AdError) {
        callback?.onFailure()
    }

    override fun onAdLoaded(ad: Ad) {
        container.visibility = View.VISIBLE
        callback?.onSuccess()
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }
}
