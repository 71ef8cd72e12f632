/*
 * Invokable that reports failure through the shared listener reference, then clears it so later
 * outcomes are not reported.
 */
package app.ads.ui

import app.ads.listener.AdResultListener
import kotlin.jvm.internal.Ref

class FailureCallbackAction(
    manager: AppodealManager,
    private val callbackRef: Ref.ObjectRef<AdResultListener?>,
) : () -> Unit {
    override fun invoke() {
        callbackRef.element?.onFailure()
        callbackRef.element = null
    }
}
