/*
 * Relays Appodeal interstitial events to the listener held in the owning action's shared
 * reference. A close counts as success, and a load or show failure counts as failure.
 */
package app.ads.ui

import com.appodeal.ads.InterstitialCallbacks

class AppodealInterstitialListener(
    private val owner: ShowInterstitialAction,
) : InterstitialCallbacks {
    override fun onInterstitialLoaded(isPrecache: Boolean) {
    }

    override fun onInterstitialFailedToLoad() {
        // Clearing the shared reference after reporting makes the result one-shot, so a later
        // event finds null and reports nothing.
        owner.callbackRef.element?.onFailure()
        owner.callbackRef.element = null
    }

    override fun onInterstitialShown() {}

    override fun onInterstitialClosed() {
        owner.callbackRef.element?.onSuccess()
        owner.callbackRef.element = null
    }

    override fun onInterstitialClicked() {
    }

    override fun onInterstitialExpired() {

    }

    override fun onInterstitialShowFailed() {
        owner.callbackRef.element?.onFailure()
        owner.callbackRef.element = null
    }
}
