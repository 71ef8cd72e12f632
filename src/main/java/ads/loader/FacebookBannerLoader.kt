/*
 * Starts the banner chain with a Facebook AdView and uses AppodealBannerLoader as the fallback.
 * onFailure goes straight to that fallback when the device is offline, the Facebook manager is not
 * loaded, or the "fb_banner" preference is empty. Otherwise it adds a 50-dp-high AdView to the
 * container, attaches a FacebookBannerListener that holds the fallback, and starts loading. The
 * fallback does its own connectivity and loading checks against AppodealManager.
 */
package ads.loader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.RelativeLayout
import app.ads.listener.AdResultListener
import app.ads.ui.FacebookAdsManager
import app.ads.ui.FacebookBannerListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

class FacebookBannerLoader(
    val callback: AdResultListener?,
    val adContainer: RelativeLayout
) : AdResultListener {
    override fun onFailure() {
        // The fallback is built before any check, so the immediate-failure branch and
        // FacebookBannerListener share one instance that wraps the original callback and
        // container.
        val appodealLoader = AppodealBannerLoader(callback, adContainer)
        val adsManager = FacebookAdsManager.instance
        val adConfig = AdConfig.instance
        // An empty value here sends the request directly to the Appodeal fallback.
        val bannerId = adConfig.getPreference(adConfig.context, "fb_banner")
        val connectivityManager =
            adsManager.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The connectivity test is the same as in AppodealBannerLoader: Wi-Fi, cellular or
        // Ethernet transport counts as online, and no active network counts as offline.
        val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            @Suppress("DEPRECATION")
            val active = connectivityManager.activeNetworkInfo
            active?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_WIFI,
                    ConnectivityManager.TYPE_MOBILE,
                    ConnectivityManager.TYPE_ETHERNET -> true
                    else -> false
                }
            } ?: false
        }

        // Any one of the three conditions is enough to skip Facebook entirely.
        if (!isOnline || !adsManager.isLoaded || bannerId.isEmpty()) {
            appodealLoader.onFailure()
        } else {
            // The new view is stored on the shared manager, replacing any AdView it held before.
            adsManager.adView = AdView(adsManager.activity, bannerId, AdSize.BANNER_HEIGHT_50).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply { alignWithParent = true }
            }
            adContainer.addView(adsManager.adView)
            // The listener is set before loadAd so the load result can reach
            // FacebookBannerListener, which holds the Appodeal fallback.
            adsManager.adView?.setAdListener(FacebookBannerListener(appodealLoader, adContainer))
            adsManager.adView?.loadAd()
        }
    }


    /**
     * Success is forwarded as is, and a null callback makes it a no-op.
     */
    override fun onSuccess() {
        callback?.onSuccess()
    }
}
