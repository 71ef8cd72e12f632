/*
 * Serves as the last banner fallback in the chain: onFailure checks connectivity and
 * AppodealManager's loading flag, and if either fails it reports failure once to the callback.
 * Otherwise it puts a full-width Appodeal banner view into the container, keeps the container
 * hidden, registers a BannerAdListener that shares the callback slot, and shows the banner.
 * onSuccess only forwards to the callback.
 */
package ads.loader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import app.ads.listener.AdResultListener
import app.ads.ui.AppodealManager
import app.ads.ui.BannerAdListener
import com.appodeal.ads.Appodeal
import kotlin.jvm.internal.Ref

class AppodealBannerLoader(
    val callback: AdResultListener?,
    val adContainer: RelativeLayout
) : AdResultListener {
    override fun onFailure() {
        val adsManager = AppodealManager.instance
        // The callback goes into a holder so that the BannerAdListener created below reads and
        // writes the same slot that this method clears.
        val callbackHolder = Ref.ObjectRef<AdResultListener?>()
        callbackHolder.element = this.callback
        val connectivityManager =
            adsManager.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and up, online means the active network has a Wi-Fi, cellular or Ethernet
        // transport. No active network or no capabilities counts as offline.
        val isOnline: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            // Before API 23, the deprecated NetworkInfo type decides, and a null active network
            // yields false.
            @Suppress("DEPRECATION")
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_WIFI,
                    ConnectivityManager.TYPE_MOBILE,
                    ConnectivityManager.TYPE_ETHERNET -> true

                    else -> false
                }
            } ?: false
        }
        // Both conditions are needed to go on. If either fails, the callback hears onFailure once
        // and the slot is emptied.
        if (!isOnline || !adsManager.isLoading) {
            callbackHolder.element?.onFailure()
            callbackHolder.element = null
            return
        }
        val adView = Appodeal.getBannerView(adsManager.activity)
        // The container is emptied first so it holds only this banner view.
        adContainer.removeAllViews()
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.alignWithParent = true
        adView.layoutParams = params
        adContainer.addView(adView)
        // The container stays hidden here and is handed to BannerAdListener along with the shared
        // slot.
        adContainer.visibility = View.GONE
        // The callbacks are registered before show, so they are already in place when the SDK
        // reports the banner's result.
        Appodeal.setBannerCallbacks(BannerAdListener(callbackHolder, adContainer))
        Appodeal.show(adsManager.activity, Appodeal.BANNER_VIEW)
    }

    override fun onSuccess() {
        callback?.onSuccess()
    }
}
