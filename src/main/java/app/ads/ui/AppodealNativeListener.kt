/*
 * Reports Appodeal native-ad load failure, show failure or expiry to the listener in a shared
 * reference, then clears that reference. Loading, showing and clicks report nothing here.
 */
package app.ads.ui

import app.ads.listener.AdResultListener
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeCallbacks
import kotlin.jvm.internal.Ref

class AppodealNativeListener(private val callbackRef: Ref.ObjectRef<AdResultListener?>) : NativeCallbacks {
    override fun onNativeLoaded() {
    }

    override fun onNativeFailedToLoad() {
        // The also block runs only while a listener is still set, so a second failure after
        // clearing is ignored.
        callbackRef.element?.also {
            it.onFailure()
            callbackRef.element = null
        }
    }

    override fun onNativeShown(nativeAd: NativeAd) {
    }

    override fun onNativeShowFailed(nativeAd: NativeAd) {
        callbackRef.element?.also {
            it.onFailure()
            callbackRef.element = null
        }
    }

    override fun onNativeClicked(nativeAd: NativeAd) {
    }

    override fun onNativeExpired() {
        callbackRef.element?.also {
            it.onFailure()
            callbackRef.element = null
        }
    }
}
