/*
 * Loads an interstitial by trying Facebook first and falling back to Appodeal through
 * InterstitialFallback. load goes to the fallback when the device is offline, the Facebook manager
 * is not loaded, or the "fb_intr" preference is empty. Otherwise it creates the Facebook ad with a
 * FacebookInterstitialListener that holds the fallback. The fallback checks connectivity again,
 * then polls on the main thread every 100 ms for up to 5000 ms through TimeoutState and
 * PollRunnable, running ShowInterstitialAction on each tick and FailureCallbackAction on timeout.
 */
package ads.loader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.ads.listener.AdResultListener
import app.ads.ui.AppodealManager
import app.ads.ui.FacebookAdsManager
import app.ads.ui.FacebookInterstitialListener
import app.ads.ui.FailureCallbackAction
import app.ads.ui.ShowInterstitialAction
import com.facebook.ads.InterstitialAd
import kotlin.jvm.internal.Ref

class InterstitialLoader {
    companion object {
        /**
         * The entry point is static, through the companion object, so callers need no instance.
         */
        fun load(callback: AdResultListener?) {
            val fbManager = FacebookAdsManager.instance
            val fallback = InterstitialFallback(callback)
            val adConfig = AdConfig.instance
            // An empty id here sends the request straight to the Appodeal fallback.
            val facebookId = adConfig.getPreference(adConfig.context, "fb_intr")
            val connectivityManager =
                fbManager.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isOnline: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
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

            // The fallback receives the same callback passed to load.
            if (!isOnline || !fbManager.isLoaded || facebookId.isEmpty()) {
                fallback.onFailure()
            } else {
                // Each load replaces the interstitial stored on the manager with a new one.
                fbManager.interstitialAd =
                    InterstitialAd(fbManager.activity, facebookId)
                fbManager.interstitialAd?.setAdListener(FacebookInterstitialListener(fbManager, fallback))
                fbManager.interstitialAd?.loadAd()
            }
        }
        /**
         * The fallback runs when the Facebook path is skipped or when it reports failure through
         * its listener.
         */
        class InterstitialFallback(val callback: AdResultListener?) :
            AdResultListener {
            override fun onFailure() {
                val adsManager = AppodealManager.instance
                // The callback sits in a holder so the action objects below share one slot with
                // this method.
                val callbackHolder = Ref.ObjectRef<AdResultListener?>()
                callbackHolder.element = callback
                val connectivityManager =
                    adsManager.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isOnline: Boolean
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                    isOnline = capabilities != null && (
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                } else {
                    @Suppress("DEPRECATION")
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    isOnline = activeNetwork?.let {
                        when (it.type) {
                            ConnectivityManager.TYPE_WIFI,
                            ConnectivityManager.TYPE_MOBILE,
                            ConnectivityManager.TYPE_ETHERNET -> true

                            else -> false
                        }
                    } ?: false
                }
                // When offline or when the Appodeal manager is not loading, the callback gets
                // onFailure once, the slot is cleared and no polling starts.
                if (!isOnline || !adsManager.isLoading) {
                    callbackHolder.element?.onFailure()
                    callbackHolder.element = null
                    return
                }

                // With a 5000 ms limit and 100 ms added per run, the first run happens right away
                // and sets elapsed to 100. The 50th run reaches 5000 and marks the state finished,
                // about 4900 ms after the first run.
                val pollState = TimeoutState(5000)
                // This becomes PollRunnable's onAdReady, which is invoked on every run, including
                // the final one.
                val onAdReady = ShowInterstitialAction(pollState, adsManager, callbackHolder)
                // This becomes onTimeout, which PollRunnable invokes when it sees finished set and
                // cancelled still false.
                val onTimeout = FailureCallbackAction(adsManager, callbackHolder)
                // The handler must be assigned before the first post, because PollRunnable
                // re-posts through pollState.handler and sets it to null when it finishes, which
                // stops further ticks.
                pollState.handler = Handler(Looper.getMainLooper())
                pollState.handler!!.post(PollRunnable(pollState, onTimeout, onAdReady))
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        }
    }
}
