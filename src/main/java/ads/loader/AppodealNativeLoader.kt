package ads.loader

import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import app.ads.listener.AdResultListener
import app.ads.ui.AppodealManager
import app.ads.ui.AppodealNativeListener
import app.ads.ui.NativeAdLoader
import com.appodeal.ads.Appodeal
import kotlin.jvm.internal.Ref

/**
 * Native fallback: requests an Appodeal native ad and hands it to NativeAdLoader for the container,
 * its text drawn in textColor.
 */
class AppodealNativeLoader(
    val callbackHolder: Ref.ObjectRef<AdResultListener?>,
    val adContainer: RelativeLayout,
    val textColor: Int
) : AdResultListener {
    override fun onFailure() {
        val adsManager = AppodealManager.instance
        // Read before the new holder is made; NativeAdLoader gets both this value and the shared
        // holder.
        val callbackAtFailure = callbackHolder.element
        // Shared by the native callbacks and the delayed loader
        val nextCallback = Ref.ObjectRef<AdResultListener?>()
        nextCallback.element = callbackAtFailure
        Appodeal.setNativeCallbacks(AppodealNativeListener(nextCallback))
        // NativeAdLoader runs on the main thread 300 ms after caching is requested.
        Appodeal.cache(adsManager.activity, Appodeal.NATIVE)
        Handler(Looper.getMainLooper()).apply {
            val fetcher = NativeAdLoader(adsManager, nextCallback, this, textColor, adContainer, callbackAtFailure)
            postDelayed(fetcher, 300)
        }
    }

    override fun onSuccess() {
        callbackHolder.element?.onSuccess()
    }
}
