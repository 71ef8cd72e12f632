/*
 * Maps Appodeal banner events onto a shared one-shot listener reference. Shown means success,
 * failure to load or show means failure, and each report clears the reference.
 */
package app.ads.ui

import android.view.View
import android.widget.RelativeLayout
import app.ads.listener.AdResultListener
import com.appodeal.ads.BannerCallbacks
import kotlin.jvm.internal.Ref

class BannerAdListener(
        private val callbackRef: Ref.ObjectRef<AdResultListener?>,
        private val layout: RelativeLayout
) : BannerCallbacks {
    override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
        // The layout is revealed on every load, including precache loads, whether or not a
        // listener is still waiting.
        layout.visibility = View.VISIBLE
    }

    override fun onBannerFailedToLoad() {
        callbackRef.element?.onFailure()
        callbackRef.element = null
    }

    override fun onBannerShown() {
        callbackRef.element?.onSuccess()
        callbackRef.element = null
    }

    override fun onBannerShowFailed() {
        callbackRef.element?.onFailure()
        callbackRef.element = null
    }

    override fun onBannerClicked() {}

    override fun onBannerExpired() {

    }
}
