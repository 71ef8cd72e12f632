/*
 * Two-outcome callback through which ad code reports an ad request's result.
 */
package app.ads.listener

interface AdResultListener {
    fun onSuccess()

    fun onFailure()
}
