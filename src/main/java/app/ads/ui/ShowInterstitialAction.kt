/*
 * Registers an interstitial listener tied to this action's shared reference. It then shows the
 * interstitial only if one is already loaded, and in that case marks the given state finished and
 * cancelled.
 */
package app.ads.ui

import ads.loader.TimeoutState
import app.ads.listener.AdResultListener
import com.appodeal.ads.Appodeal
import kotlin.jvm.internal.Ref

class ShowInterstitialAction(
    private val state: TimeoutState,
    private val manager: AppodealManager,
    val callbackRef: Ref.ObjectRef<AdResultListener?>,
) : () -> Unit {
    override fun invoke() {
        Appodeal.setInterstitialCallbacks(
            AppodealInterstitialListener(
                this,
            )
        )

        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(manager.activity, Appodeal.INTERSTITIAL)

            state.finished = true
            state.cancelled = true
        }
    }
}
